// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves: date and time wheels in a bottom dialog.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends PickerDialog {

    public enum Type {
        /** Wheels for year, month, day, hour and minute. */
        YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private int dividerColor = Color.LTGRAY;
        private int contentSize = 18;
        private Calendar date = Calendar.getInstance();
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The type argument is ignored here: year, month, day, hour and minute wheels always
         * appear, which matches the single type offered, whereas the library picks its wheels from
         * the type.
         */
        public Builder setType(Type type) {
            return this;
        }

        /** Text after the number on each wheel: year, month, day, hours, minutes, seconds. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[] {year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /** In sp. */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /** The date the wheels start on. */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** The earliest and latest date that can be chosen. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;

    private TimePickerView(Builder builder) {
        super(builder.context, "", builder.dividerColor, Color.BLACK, builder.contentSize, true);
        listener = builder.listener;
        startDate = builder.startDate;
        endDate = builder.endDate;
        Calendar date = clamp((Calendar) builder.date.clone());
        // With no range, years span 100 either side of the start date, where the library uses
        // fixed default bounds; with a range, only the year wheel is limited and a date past
        // either end is pulled back on confirm, while the library also narrows month and day at
        // the ends.
        int firstYear = startDate != null ? startDate.get(Calendar.YEAR) : date.get(Calendar.YEAR) - 100;
        int lastYear = endDate != null ? endDate.get(Calendar.YEAR) : date.get(Calendar.YEAR) + 100;
        year = wheel(firstYear, lastYear, date.get(Calendar.YEAR), builder.labels[0]);
        month = wheel(1, 12, date.get(Calendar.MONTH) + 1, builder.labels[1]);
        day = wheel(1, date.getActualMaximum(Calendar.DAY_OF_MONTH), date.get(Calendar.DAY_OF_MONTH), builder.labels[2]);
        hour = wheel(0, 23, date.get(Calendar.HOUR_OF_DAY), builder.labels[3]);
        minute = wheel(0, 59, date.get(Calendar.MINUTE), builder.labels[4]);
        NumberPicker.OnValueChangeListener monthLength = (picker, oldValue, newValue) -> {
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(first.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);
    }

    private NumberPicker wheel(int min, int max, int value, final String label) {
        NumberPicker wheel = addWheel();
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setFormatter(number -> number + label);
        return wheel;
    }

    @Override
    void onConfirm(View confirmButton) {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
        if (listener != null) {
            listener.onTimeSelect(clamp(chosen).getTime(), confirmButton);
        }
    }

    private Calendar clamp(Calendar date) {
        if (startDate != null && date.before(startDate)) {
            return (Calendar) startDate.clone();
        }
        if (endDate != null && date.after(endDate)) {
            return (Calendar) endDate.clone();
        }
        return date;
    }
}
