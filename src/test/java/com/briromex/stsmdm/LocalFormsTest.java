/*
 * Drives four local entry forms and a master-detail screen under Robolectric. Each test builds the
 * activity, fills its views, presses buttons by their visible text and then checks the latest
 * toast or a view's text. The static helpers do the interaction: press finds a button by walking
 * the view tree and then idles the main looper, pickDate confirms a date in the picker a view
 * opens, and text reads a TextView. The inward-item test adds a row through a dialog, edits it in
 * place, and reads the row back after forcing a layout. The master-detail test polls through
 * TestSupport until the spinner has an adapter.
 */
package com.briromex.stsmdm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.ActivitiesPkg.BankDetails.activity_Bank_Details;
import com.briromex.stsmdm.ActivitiesPkg.HoliDay.activity_Holiday;
import com.briromex.stsmdm.ActivitiesPkg.IndentRequest.activity_Indent_Request;
import com.briromex.stsmdm.ActivitiesPkg.InwardItem.activity_Inward_Item;
import com.briromex.stsmdm.GenericAdapters.GenericTypeSpinnerAdapter;
import com.briromex.stsmdm.RetrofitUrl.ActivityGetAllMasterDetail;
import com.google.gson.JsonArray;

import java.time.LocalDate;
import java.time.YearMonth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The local forms (holiday, bank details, inward items, indent request) and the master-detail screen. */
@RunWith(RobolectricTestRunner.class)
public class LocalFormsTest {

    /** Clicks the button with this text (the forms' buttons have only an onClick). */
    private static void press(View v, String text) {
        // find returns null when no button has this text, so a wrong label fails here with a
        // NullPointerException instead of doing nothing.
        Button b = find(v, text);
        b.performClick();
        // Idling the main looper runs the work the click posted, such as toasts, dialogs and
        // adapter updates, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Button find(View v, String text) {
        // The search is depth-first and checks the node before its children, so the first match in
        // child order wins. contentEquals compares against the CharSequence directly.
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = find(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        // A leaf that is not a match, or a group with no matching descendant, gives null so the
        // parent's loop moves on to the next child.
        return null;
    }

    private static void press(Activity a, String text) {
        // The decor view is the root of the whole window, so a button anywhere in the layout can
        // be reached.
        press(a.getWindow().getDecorView(), text);
    }

    /** Opens the date picker behind the view and sets the day. */
    private static void pickDate(View picker, int year, int month, int day) {
        picker.performClick();
        // The click must have shown a DatePickerDialog as the latest dialog; any other dialog type
        // makes this cast throw.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based as in DatePicker, so pickDate(v, 2026, 11, 24) sets 24 December
        // and shows 24/12/2026.
        dialog.updateDate(year, month, day);
        // The positive button fires the dialog's date-set listener, which writes the date into the
        // form.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // Holiday: the dates fill in, the number of days is to - from + 1; save stops at the holiday type ("--Select--" only).
    @Test
    public void holidayCountsDaysAndStopsAtHolidayType() {
        activity_Holiday form = Robolectric.buildActivity(activity_Holiday.class).setup().get();
        // Setting only the To date first shows that the count keeps its initial "00" while From is
        // empty.
        pickDate(form.findViewById(R.id.txtToDate), 2026, 11, 31); // no From date yet: no day count
        assertEquals("00", text(form, R.id.txtNoOfDay));
        ((EditText) form.findViewById(R.id.et_holiday_Name)).setText("Winter break");
        pickDate(form.findViewById(R.id.txtFromDate), 2026, 11, 24);
        pickDate(form.findViewById(R.id.txtToDate), 2026, 11, 31);
        assertEquals("24/12/2026", text(form, R.id.txtFromDate));
        assertEquals("31/12/2026", text(form, R.id.txtToDate));
        // 24 to 31 December inclusive gives 31 - 24 + 1 = 8.
        assertEquals("8", text(form, R.id.txtNoOfDay));
        press(form, "Save");
        assertEquals("Please Select Option Of HolidayType", ShadowToast.getTextOfLatestToast());
    }

    // Bank details: with only "--Select--" in the bank spinner, save stops at its first check.
    @Test
    public void bankDetailsStopsAtBankName() {
        activity_Bank_Details form = Robolectric.buildActivity(activity_Bank_Details.class).setup().get();
        ((EditText) form.findViewById(R.id.branch_Name)).setText("Yelahanka");
        press(form, "Save");
        assertEquals("Please Select Option", ShadowToast.getTextOfLatestToast());
    }

    // Inward items: checks in order, an item added through the dialog, its row edited in place, then "Done".
    @Test
    public void inwardItemAddsEditsRowAndSaves() {
        activity_Inward_Item form = Robolectric.buildActivity(activity_Inward_Item.class).setup().get();
        // With nothing filled in, the first check to fail is the inward date.
        press(form, "Save");
        assertEquals("Please Select Inward Date!", ShadowToast.getTextOfLatestToast());
        pickDate(form.findViewById(R.id.txtInwardDate), 2026, 0, 5);
        ((EditText) form.findViewById(R.id.et_vehicle_no)).setText("KA01AB1234");
        ((EditText) form.findViewById(R.id.et_delivery_no)).setText("D-77");
        // Date, vehicle number and delivery number are now set, so the next check reached is the
        // empty item list.
        press(form, "Save");
        assertEquals("Please Add Inward Item!", ShadowToast.getTextOfLatestToast());

        press(form, "Add Item");
        // Selects item position 1, quantity 10 and unit position 1; the row then reads "10 Kg", so
        // unit position 1 is Kg in this list.
        fillItem(ShadowDialog.getLatestDialog(), 1, "10", 1);
        RecyclerView rows = form.findViewById(R.id.recy_record);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("10 Kg", rowText(rows, R.id.item_quality));

        // The row's edit icon reopens the dialog filled from that row, which the next two asserts
        // check.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("10", ((EditText) edit.findViewById(R.id.et_quantity)).getText().toString());
        assertEquals(1, ((Spinner) edit.findViewById(R.id.spnItemName)).getSelectedItemPosition());
        // The edit replaces the row: the count stays 1 while the name and quantity change to item
        // 5, "Vegetables", and "4 ltr".
        fillItem(edit, 5, "4", 3);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Vegetables", rowText(rows, R.id.item_name));
        assertEquals("4 ltr", rowText(rows, R.id.item_quality));

        press(form, "Save");
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
    }

    private static void fillItem(Dialog dialog, int item, String quantity, int unit) {
        ((Spinner) dialog.findViewById(R.id.spnItemName)).setSelection(item);
        ((Spinner) dialog.findViewById(R.id.spnMUnit)).setSelection(unit);
        ((EditText) dialog.findViewById(R.id.et_quantity)).setText(quantity);
        // Idling before the click lets the spinner selection callbacks run before the add button
        // reads the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.add_inware).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rowText(RecyclerView rows, int id) {
        // Measuring and laying out the list into a 1000x1000 box binds its first view holder;
        // without this, findViewHolderForAdapterPosition(0) can be null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        return ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    // Indent request: date first, then the month, whose pick fills the working days (weekdays of that month this year); then it saves.
    @Test
    public void indentRequestChecksDateAndMonthThenSaves() {
        activity_Indent_Request form = Robolectric.buildActivity(activity_Indent_Request.class).setup().get();
        press(form, "Save");
        assertEquals("Please Select Date!", ShadowToast.getTextOfLatestToast());
        // Zero-based month 5 is June, hence "01/06/2026".
        pickDate(form.findViewById(R.id.txtAttendanceDate), 2026, 5, 1);
        assertEquals("01/06/2026", text(form, R.id.txtAttendanceDate));
        press(form, "Save");
        assertEquals("Please Select Month!", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.tv_month).performClick();
        ListView months = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a row view, so one is built from the adapter; position 11 is the
        // twelfth entry, December.
        months.performItemClick(months.getAdapter().getView(11, null, months), 11, 11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("December", text(form, R.id.tv_month));
        // The expected count is rebuilt from the clock's current year, so it holds whenever the
        // test runs.
        YearMonth december = YearMonth.of(LocalDate.now().getYear(), 12);
        // datesUntil leaves out its end, hence plusDays(1) to include the last day; getValue below
        // 6 keeps Monday (1) to Friday (5). When December starts on a Tuesday this gives 23.
        long weekdays = december.atDay(1).datesUntil(december.atEndOfMonth().plusDays(1))
                .filter(d -> d.getDayOfWeek().getValue() < 6).count();
        assertEquals(String.valueOf(weekdays), text(form, R.id.et_workingDay));
        press(form, "Save");
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
    }

    // GetAllMaster from the stand-in server fills the spinner with the disability names.
    @Test
    public void masterDetailFillsDisabilityNames() {
        // The expected names are read from the server's own state, so the test follows whatever
        // masters it holds.
        JsonArray disability = TestSupport.server().state().getAsJsonObject("masters").getAsJsonArray("disability");
        ActivityGetAllMasterDetail screen = Robolectric.buildActivity(ActivityGetAllMasterDetail.class).setup().get();
        Spinner spinner = screen.findViewById(R.id.spnAcademicYearHig);
        // The masters arrive by an asynchronous call, so the adapter stays null until the response
        // lands.
        TestSupport.waitFor(() -> spinner.getAdapter() != null);
        GenericTypeSpinnerAdapter adapter = (GenericTypeSpinnerAdapter) spinner.getAdapter();
        // Equal counts show that the adapter puts no extra entry ahead of the names.
        assertEquals(disability.size(), adapter.getCount());
        for (int i = 0; i < disability.size(); i++) {
            assertEquals(disability.get(i).getAsJsonObject().get("disability_name").getAsString(), adapter.getItem(i).title);
        }
    }
}
