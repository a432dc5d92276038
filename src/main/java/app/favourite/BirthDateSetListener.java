/*
 * Handles the date picked in the edit-profile birth-date dialog. It stores day, month and year in
 * shared Ref.IntRef holders and checks that the date is at least 18 years in the past. If so, it
 * writes the date into the shared Calendar and shows it formatted in the date-of-birth field. A
 * too-recent date only shows a warning toast and leaves the field and calendar unchanged, though
 * the IntRef holders already hold the new values.
 */
package app.favourite;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;
import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.dashboard.EditProfileActivity;

import app.util.DialogUtils;

import kotlin.jvm.internal.Ref;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Ref.IntRef mDay;
    public final Ref.IntRef mMonth;
    public final Ref.IntRef mYear;
    public final EditProfileActivity activity;
    public final Calendar calendar;

    public final void applyDate(DatePicker picker, int year, int month, int dayOfMonth) {
        BirthDateSetListener this_ = this;
        EditProfileActivity this__ = this_.activity;
        Calendar calendar = this_.calendar;
        int code = EditProfileActivity.defaultCode;
        mDay.element = dayOfMonth;
        mMonth.element = month;
        mYear.element = year;
        // The month is zero-based in both DatePicker and GregorianCalendar, so it is passed
        // through unchanged.
        GregorianCalendar gregorianCalendar2 = new GregorianCalendar(year, month, dayOfMonth);
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.add(Calendar.YEAR, -18);
        // The cutoff is the current moment minus 18 years. A birth date after it means the person
        // is under 18. A birth date falling on the cutoff day passes, because midnight of that day
        // is earlier than the cutoff's time of day.
        if (gregorianCalendar.before(gregorianCalendar2)) {
            this__.showWarningToast("Date of birth must be 18 years old");
        } else {
            calendar.set(Calendar.YEAR, mYear.element);
            calendar.set(Calendar.MONTH, mMonth.element);
            calendar.set(Calendar.DAY_OF_MONTH, mDay.element);
            calendar.getTimeInMillis();
            ((TextInputEditText)this__.findViewById(R.id.edtDOB)).setText((CharSequence)DialogUtils.formatDate(calendar.getTimeInMillis()));
        }
    }

    public BirthDateSetListener(Ref.IntRef mDay, Ref.IntRef mMonth, Ref.IntRef mYear, EditProfileActivity editProfileActivity, Calendar calendar) {
        this.mDay = mDay;
        this.mMonth = mMonth;
        this.mYear = mYear;
        this.activity = editProfileActivity;
        this.calendar = calendar;
    }

    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        this.applyDate(picker, year, month, dayOfMonth);
    }
}
