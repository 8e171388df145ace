/*
 * A fluent Builder collects up to two values and two units, each unit with its own relative size
 * and colour resource id. create() or create2() joins the strings into one SpannableString and
 * calls styleUnit on each unit's character range. Each range is found from the lengths of the
 * strings placed before it, so the join order and the offsets must stay in step. A colour id of 0
 * adds no colour span. Colours are looked up through MyApp.getApplication(), which must give a
 * context when create is called.
 */
package com.norretro.hifitpro.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import com.norretro.hifitpro.MyApp;

/**
 * Builds a value-and-unit text such as "7 h 30 min" where each unit is drawn smaller (relative
 * size) and in its own colour (a colour resource): create() gives the first pair, create2() both.
 */
public class SpannableStringHelper {

    private SpannableStringHelper() {
    }

    public static class Builder {
        /**
         * Empty defaults mean an unset value or unit adds no characters; an unset size of 1f
         * leaves the unit at full size.
         */
        private String content = "";
        private String unit = "";
        private float unitRelateSize = 1f;
        /**
         * 0 until unitColor is called; styleUnit then adds no colour span.
         */
        private int unitColor;
        private String content2 = "";
        private String unit2 = "";
        private float unitRelateSize2 = 1f;
        private int unitColor2;

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder unit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder unitRelateSize(float size) {
            unitRelateSize = size;
            return this;
        }

        /** Colour resource of the unit. */
        public Builder unitColor(int colorRes) {
            unitColor = colorRes;
            return this;
        }

        public Builder content2(String content2) {
            this.content2 = content2;
            return this;
        }

        public Builder unit2(String unit2) {
            this.unit2 = unit2;
            return this;
        }

        public Builder unitRelateSize2(float size) {
            unitRelateSize2 = size;
            return this;
        }

        public Builder unitColor2(int colorRes) {
            unitColor2 = colorRes;
            return this;
        }

        /** content + unit. */
        public SpannableString create() {
            SpannableString text = new SpannableString(content + unit);
            // Example: content "7" and unit " h" give "7 h"; the unit span runs from 1 (the length
            // of content) to 3.
            styleUnit(text, content.length(), unit.length(), unitRelateSize, unitColor);
            return text;
        }

        /** content + unit + content2 + unit2. */
        public SpannableString create2() {
            String first = content + unit;
            SpannableString text = new SpannableString(first + content2 + unit2);
            styleUnit(text, content.length(), unit.length(), unitRelateSize, unitColor);
            // The second unit starts after the first pair and content2: with "7", " h", "30", "
            // min" it starts at 3 + 2 = 5 and ends at 9.
            styleUnit(text, first.length() + content2.length(), unit2.length(), unitRelateSize2, unitColor2);
            return text;
        }

        private static void styleUnit(SpannableString text, int start, int length, float size, int colorRes) {
            int end = start + length;
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge unstyled; an empty unit
            // gives start == end, an empty span.
            text.setSpan(new RelativeSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Skipping 0 avoids looking up a resource id that cannot exist; the unit then keeps
            // the TextView's own colour.
            if (colorRes != 0) {
                int color = ContextCompat.getColor(MyApp.getApplication(), colorRes);
                text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
