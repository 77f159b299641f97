/*
 * Describes one chart indicator as read from JSON: a code, a title and a list of integer
 * parameters, each with optional bounds and an optional on/off flag. Items are data-binding
 * observables, so plus and minus buttons and typed input update the bound views. check clamps the
 * values before a save. The version counter is raised on every save, so readers can compare
 * versions to see that settings changed.
 */
package com.elteto.view.quatation.kline;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.util.ArrayList;
import java.util.List;

public class KIndicatorModel {

    public final String tag;
    public final String code;
    public final String title;
    public final List<Item> param = new ArrayList<>();

    /**
     * Saved into the JSON with the other fields; it stays 0 until the model is first saved.
     */
    private long version = 0L;

    public KIndicatorModel(String tag, String code, String title) {
        this.tag = tag;
        this.code = code;
        this.title = title;
    }

    public void check() {
        for (Item item : param) {
            item.check();
        }
    }

    void updateVersion() {
        version += 1;
    }

    public long version() {
        return version;
    }

    void setVersion(long version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "KIndicatorModel{" +
                "tag='" + tag + '\'' +
                ", code='" + code + '\'' +
                ", title='" + title + '\'' +
                ", param=" + param +
                '}';
    }

    public static class Item extends BaseObservable {

        /**
         * The fields are boxed so that a field missing from the JSON stays null. A null value
         * means no value; null bounds fall back to 0 and 1000; a null checked means the item has
         * no checkbox.
         */
        private String tag;
        private String key;
        private Integer value;
        private Integer min;
        private Integer max;
        private Boolean checked;

        public String getTag() {
            return tag;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(Integer value) {
            this.value = value;
        }

        public int getMin() {
            return this.min == null ? 0 : min;
        }

        public int getMax() {
            // With no max given, the upper bound is 1000.
            return this.max == null ? 1000 : max;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "tag='" + tag + '\'' +
                    ", key='" + key + '\'' +
                    ", value=" + value +
                    ", min=" + min +
                    ", max=" + max +
                    ", checked=" + checked +
                    '}';
        }

        public boolean canCheck() {
            // Only items whose JSON carries checked offer a checkbox; setChecked leaves the other
            // items unchanged.
            return checked != null;
        }

        public boolean isChecked() {
            return checked == null ? false : checked;
        }

        public void setChecked(boolean checked) {
            if (this.checked != null) {
                this.checked = checked;
            }
        }

        public boolean hasValue() {
            return this.value != null;
        }

        @Bindable
        public String getValue() {
            // A missing value is shown as the text "null", because String.valueOf receives a null
            // Integer.
            return String.valueOf(value);
        }

        // property ids below are the generated data-binding ids
        public void setValue(String value) {
            // Non-numeric input is logged and the old value is kept. No range check is made here;
            // check() clamps the value later.
            try {
                this.value = Integer.valueOf(value);
                notifyPropertyChanged(1);
                notifyPropertyChanged(2);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        public int value() {
            return this.value == null ? 0 : value;
        }

        public void onAddClick() {
            // Adds one but never goes past max. For example, 999 with no max becomes 1000, and
            // after that isAddEnable turns false.
            value = Math.min(getMax(), value + 1);
            notifyPropertyChanged(4);
            notifyPropertyChanged(1);
        }

        public void onDelClick() {
            value = Math.max(getMin(), value - 1);
            notifyPropertyChanged(4);
            notifyPropertyChanged(2);
        }

        @Bindable
        public boolean isAddEnable() {
            return value != null && value < getMax();
        }

        @Bindable
        public boolean isDelEnable() {
            return value != null && value > getMin();
        }

        void check() {
            // Items without a value are left alone. Otherwise the value is clamped, so 1200 with
            // no bounds becomes 1000 and -3 becomes 0.
            if (value != null) {
                value = Math.min(getMax(), Math.max(getMin(), value));
            }
        }
    }
}
