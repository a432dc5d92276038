/*
 * Handles the date chosen for date of birth. It records the pick in shared int refs and rejects
 * anyone under 18 with a warning toast. Otherwise it writes the date into the shared calendar and
 * shows it, formatted, in the edtDOB field.
 */
package app.prelogin.callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;
import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.prelogin.FullSignupOption;

import kotlin.jvm.internal.Ref;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.util.DialogUtils;

public final class DateOfBirthListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final FullSignupOption signupOption;
    public final Ref.IntRef dayField;
    public final Ref.IntRef monthField;
    public final Ref.IntRef yearField;

    public DateOfBirthListener(Ref.IntRef dayField, Ref.IntRef monthField, Ref.IntRef yearField, FullSignupOption signupOption, Calendar calendar) {
        this.dayField = dayField;
        this.monthField = monthField;
        this.yearField = yearField;
        this.signupOption = signupOption;
        this.calendar = calendar;
    }

    /**
     * month arrives zero-based, so 0 is January; this matches GregorianCalendar and
     * Calendar.MONTH, so the value is passed on unchanged.
     */
    @Override public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        FullSignupOption fullSignupOption = this.signupOption;
        // The refs are written before the age check, so they hold the last pick even when that
        // pick is rejected.
        dayField.element = dayOfMonth;
        monthField.element = month;
        yearField.element = year;
        GregorianCalendar selectedDate = new GregorianCalendar(year, month, dayOfMonth);
        GregorianCalendar latestAllowedDate = new GregorianCalendar();
        // This is now minus 18 years. Someone born on this day 18
        // years ago is accepted, and one day later is rejected.
        latestAllowedDate.add(Calendar.YEAR, -18);
        // Reject birth dates less than 18 years ago
        if (latestAllowedDate.before(selectedDate)) {
            // On rejection the calendar and the text field keep their previous value.
            fullSignupOption.showWarningToast("Date of birth must be 18 years old");
            return;
        }
        // The shared calendar changes only for
        // an accepted date.
        calendar.set(Calendar.YEAR, yearField.element);
        // A month value of 4 sets May, because Calendar months count from 0.
        calendar.set(Calendar.MONTH, monthField.element);
        calendar.set(Calendar.DAY_OF_MONTH, dayField.element);
        calendar.getTimeInMillis();
        ((TextInputEditText) fullSignupOption.findViewById(R.id.edtDOB)).setText(DialogUtils.formatDate(calendar.getTimeInMillis()));
    }
}
