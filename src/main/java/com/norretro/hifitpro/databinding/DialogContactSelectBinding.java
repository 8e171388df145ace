/*
 * Binds the dialog_contact_select layout, exposing three LinearLayout rows and three TextViews as
 * final fields under a LinearLayout root. inflate creates the tree and passes it to bind. bind
 * resolves the six child IDs in order and hands them to the private constructor. A lookup that
 * returns null stops the sequence, and bind throws a NullPointerException carrying that ID's
 * resource name.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;

public final class DialogContactSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The row LinearLayouts are views separate from rootView, each found by ID beneath it.
   */
  @NonNull
  public final LinearLayout addContactLl;

  @NonNull
  public final LinearLayout addressBookLl;

  @NonNull
  public final TextView addressBookTv;

  @NonNull
  public final TextView contactAddTv;

  @NonNull
  public final LinearLayout contactDeleteLl;

  @NonNull
  public final TextView contactDeleteTv;

  private DialogContactSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addContactLl, @NonNull LinearLayout addressBookLl,
      @NonNull TextView addressBookTv, @NonNull TextView contactAddTv,
      @NonNull LinearLayout contactDeleteLl, @NonNull TextView contactDeleteTv) {
    this.rootView = rootView;
    this.addContactLl = addContactLl;
    this.addressBookLl = addressBookLl;
    this.addressBookTv = addressBookTv;
    this.contactAddTv = contactAddTv;
    this.contactDeleteLl = contactDeleteLl;
    this.contactDeleteTv = contactDeleteTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root, which is what bind expects; the
    // parent contributes only LayoutParams.
    View root = inflater.inflate(R.layout.dialog_contact_select, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactSelectBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the failure path after the block reports exactly the view
    // that broke the sequence.
    int id;
    missingId: {
      id = R.id.add_contact_ll;
      // findChildViewById does not match the root itself; a view with this ID but not a
      // LinearLayout makes the assignment throw ClassCastException.
      LinearLayout addContactLl = ViewBindings.findChildViewById(rootView, id);
      if (addContactLl == null) {
        break missingId;
      }

      id = R.id.address_book_ll;
      LinearLayout addressBookLl = ViewBindings.findChildViewById(rootView, id);
      if (addressBookLl == null) {
        break missingId;
      }

      id = R.id.address_book_tv;
      TextView addressBookTv = ViewBindings.findChildViewById(rootView, id);
      if (addressBookTv == null) {
        break missingId;
      }

      id = R.id.contact_add_tv;
      TextView contactAddTv = ViewBindings.findChildViewById(rootView, id);
      if (contactAddTv == null) {
        break missingId;
      }

      id = R.id.contact_delete_ll;
      LinearLayout contactDeleteLl = ViewBindings.findChildViewById(rootView, id);
      if (contactDeleteLl == null) {
        break missingId;
      }

      id = R.id.contact_delete_tv;
      TextView contactDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (contactDeleteTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new DialogContactSelectBinding((LinearLayout) rootView, addContactLl, addressBookLl,
          addressBookTv, contactAddTv, contactDeleteLl, contactDeleteTv);
    }
    // Example: if only contact_delete_tv is absent, the five earlier lookups pass, id equals
    // R.id.contact_delete_tv, and the message ends with id/contact_delete_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
