// Stand-in for LiteOrm's AssignType: how a @PrimaryKey value is assigned.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The caller sets the key before saving. */
    BY_MYSELF,
    /** SQLite generates an INTEGER key when the field holds 0. */
    AUTO_INCREMENT
}
