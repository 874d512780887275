/*
 * Robolectric tests that drive the SNF purchase list and form, item stock, dashboard, food test
 * and SNF entry screens against a stub server, then check both the widgets and the JSON the server
 * recorded. Before every test a fresh server is taken and the school user signs in. Screens are
 * reached either by clicking a landing tile and building the Intent it starts, or by building the
 * activity directly. Helpers click views, drive date pickers and dialogs, and idle the main looper
 * so posted work runs. Asynchronous results are awaited with TestSupport.waitFor on a condition,
 * and RecyclerView rows are read only after a forced measure and layout.
 */
package com.briromex.stsmdm;

import static com.briromex.stsmdm.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.ActivitiesPkg.FoodTest.DashboardActivity;
import com.briromex.stsmdm.ActivitiesPkg.FoodTest.ItemStockActivity;
import com.briromex.stsmdm.ActivitiesPkg.FoodTest.SNFPurchaseActivity;
import com.briromex.stsmdm.ActivitiesPkg.FoodTest.SNFPurchaseListActivity;
import com.briromex.stsmdm.ActivitiesPkg.FoodTest.SupplementNutritionFoodActivity;
import com.briromex.stsmdm.ActivitiesPkg.FoodTest.activity_Food_Test;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels.APIGetAllStudentsRequestModel;
import com.briromex.stsmdm.ActivitiesPkg.landing_pkg.activity_landing;
import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.SectionDCM;
import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.StandardDCM;
import com.briromex.stsmdm.DomainModels.SyncAllMasterDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import stubserver.StubServer;

/** SNF purchases, item stock, SNF entry, dashboard counts and the food test form. */
@RunWith(RobolectricTestRunner.class)
public class FoodJobsTest {
    /**
     * School code sent to the standards and students endpoints in openSnf; their answers are the
     * children the SNF entry tests see.
     */
    private static final String SCHOOL = "29200100101";
    /**
     * Stub server for the current test; its state() JSON holds what the app saved, such as
     * snfPurchases and snfEntries, which the tests read after each submit.
     */
    private StubServer server;

    /**
     * Runs before every test, so each starts with the server from TestSupport.server() and a
     * signed-in school user.
     */
    @Before
    public void signIn() throws Exception {
        server = TestSupport.server();
        TestSupport.signIn(TestSupport.SCHOOL_USER, TestSupport.SCHOOL_PASSWORD);
    }

    // ---- SNF purchases ----

    @Test
    public void purchaseListShowsTheDateRangeAndDeletes() {
        // The range runs from ten days ago to today.
        ActivityController<SNFPurchaseListActivity> list = openList(LocalDate.now().minusDays(10));
        RecyclerView rv = list.get().findViewById(R.id.childRecyclerView);
        waitFor(() -> count(rv) == 2); // 801 (today-3) and 802 (today-10): both ends of the range count
        // Moving the from date to five days ago drops 802 (today-10), leaving only 801.
        pick(list.get(), R.id.tvFromDate, LocalDate.now().minusDays(5));
        waitFor(() -> count(rv) == 1);
        View card = row(rv, 0);
        assertEquals(date(LocalDate.now().minusDays(3)), text(card, R.id.tvPurchaseDate));
        assertEquals("60", text(card, R.id.tvEggQty));
        assertEquals("6.0 ₹", text(card, R.id.tvEggRate));
        assertEquals("160.0 ₹", text(card, R.id.bananaTotal));
        // tvTotalSent is egg plus banana: 60 × 6.0 = 360 plus the 160.0 banana total gives 520.0.
        assertEquals("520.0", text(card, R.id.tvTotalSent));

        // Delete asks for confirmation; the positive button confirms it, after which the list
        // shows tvNoData.
        card.findViewById(R.id.llDelete).performClick();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> list.get().findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        // Only 801 is gone from the server; 802 remains as the single purchase.
        assertEquals(1, server.state().getAsJsonArray("snfPurchases").size());
        assertEquals("802", server.state().getAsJsonArray("snfPurchases").get(0).getAsJsonObject().get("snf_pur_id").getAsString());
    }

    @Test
    public void purchaseAddSavesAndTheListShowsIt() {
        // A range of today alone, in which no purchase falls, so the list first shows tvNoData.
        ActivityController<SNFPurchaseListActivity> list = openList(LocalDate.now());
        waitFor(() -> list.get().findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        list.get().findViewById(R.id.floatButton).performClick();
        // The floating button starts the add form; that Intent is used to build the form so
        // whatever it carries reaches it.
        Intent add = shadowOf(list.get()).getNextStartedActivity();
        SNFPurchaseActivity form = Robolectric.buildActivity(SNFPurchaseActivity.class, add).setup().get();
        pick(form, R.id.tvPurchaseDate, LocalDate.now());
        type(form, R.id.etBananaQty, "10");
        type(form, R.id.etBananaRate, "4");
        type(form, R.id.etEggQty, "20");
        type(form, R.id.etEggRate, "6.5");
        type(form, R.id.etRemark, "Market");
        // Each total is quantity × rate shown as a double: 10 × 4 = 40.0, 20 × 6.5 = 130.0, and
        // their sum 170.0.
        assertEquals("40.0", text(form, R.id.totalBananaRs));
        assertEquals("130.0", text(form, R.id.totalEggRs));
        assertEquals("170.0", text(form, R.id.totalRs));
        TestSupport.unavailable(server, "/MDMWS/services/mdmSnfPurchaseDataSave"); // a failing save: the next submit sends the items once
        submit(form, R.id.submitBtn);
        // The toast text, including its trailing space, must match exactly for the wait to end.
        waitFor(() -> "Something went wrong !! ".equals(ShadowToast.getTextOfLatestToast()));
        // Removing the "unavailable" key lets the next save through.
        server.state().remove("unavailable");
        submit(form, R.id.submitBtn);
        // The form finishes itself once the save succeeds.
        waitFor(form::isFinishing);

        JsonArray saved = server.state().getAsJsonArray("snfPurchases");
        // The newest purchase is the last element of the array.
        JsonObject p = saved.get(saved.size() - 1).getAsJsonObject();
        assertEquals(date(LocalDate.now()), p.get("purchase_date").getAsString());
        assertEquals("Market", p.get("remark").getAsString());
        assertEquals("EMP1001", p.get("crt_usr").getAsString());
        assertEquals("130.0", item(p.getAsJsonArray("items"), "pur_item", "EGG").get("pur_total_amount").getAsString());
        // Two items, banana and egg, even though submit ran twice: the failed attempt did not pile
        // extra items into the saved request.
        assertEquals(2, p.getAsJsonArray("items").size());

        // Cycling the list from pause back to resume is expected to reload it; the new purchase is
        // dated today and so falls in the today-only range.
        list.pause().stop().restart().start().resume();
        RecyclerView rv = list.get().findViewById(R.id.childRecyclerView);
        waitFor(() -> count(rv) == 1);
        assertEquals("170.0", text(row(rv, 0), R.id.tvTotalSent));
        assertEquals("4.0 ₹", text(row(rv, 0), R.id.tvBananaRate));
    }

    @Test
    public void purchaseRatesOutsideTheirRangesShowErrorsAndAreRefused() {
        // Built with no Intent, straight into the form.
        SNFPurchaseActivity form = Robolectric.buildActivity(SNFPurchaseActivity.class).setup().get();
        View bananaError = form.findViewById(R.id.bananaError), eggError = form.findViewById(R.id.eggError);
        // Each pair is a rate and whether bananaError should be Visible or Gone: 3 and 6 lie
        // inside the band, 2.9 and 6.1 outside, and 0 hides the error as well.
        String[][] banana = {{"2.9", "V"}, {"3", "G"}, {"6", "G"}, {"6.1", "V"}, {"0", "G"}};
        for (String[] c : banana) {
            type(form, R.id.etBananaRate, c[0]);
            // The typed rate is the assertion message, so a failure names the rate that broke.
            assertEquals(c[0], c[1].equals("V") ? View.VISIBLE : View.GONE, bananaError.getVisibility());
        }
        // Egg uses the band 5 to 7 with the same rule; 0 again shows no error.
        String[][] egg = {{"4.5", "V"}, {"5", "G"}, {"7", "G"}, {"7.5", "V"}, {"0", "G"}};
        for (String[] c : egg) {
            type(form, R.id.etEggRate, c[0]);
            assertEquals(c[0], c[1].equals("V") ? View.VISIBLE : View.GONE, eggError.getVisibility());
        }
        pick(form, R.id.tvPurchaseDate, LocalDate.now());
        type(form, R.id.etBananaQty, "10");
        type(form, R.id.etEggQty, "10");
        // Banana at 7 is above its band, so submit is refused with the banana toast.
        type(form, R.id.etBananaRate, "7");
        type(form, R.id.etEggRate, "6");
        submit(form, R.id.submitBtn);
        assertEquals("Please enter valid banana price!!", ShadowToast.getTextOfLatestToast());
        // With banana valid at 5, egg at 8 is above 7 and the egg check refuses next.
        type(form, R.id.etBananaRate, "5");
        type(form, R.id.etEggRate, "8");
        submit(form, R.id.submitBtn);
        assertEquals("Please enter valid egg price!!", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Still only the two purchases already on the server: neither refused submit reached it.
        assertEquals(2, server.state().getAsJsonArray("snfPurchases").size());
    }

    // ---- item stock, dashboard, food test ----

    @Test
    public void itemStockShowsTheSchoolsItems() {
        // Label as shown on the landing grid; the started Intent must name ItemStockActivity.
        Intent open = tile("ITEM STOCK");
        assertEquals(ItemStockActivity.class.getName(), open.getComponent().getClassName());
        Activity stock = Robolectric.buildActivity(ItemStockActivity.class, open).setup().get();
        RecyclerView rv = stock.findViewById(R.id.recyclerGridView2);
        // Three stock rows are expected, and the progress view is hidden once they are in.
        waitFor(() -> count(rv) == 3);
        assertEquals(View.GONE, stock.findViewById(R.id.progressStock).getVisibility());
        assertEquals("Rice", text(row(rv, 0), R.id.label));
        // Quantity text carries a " /Kg" suffix.
        assertEquals("120.5 /Kg", text(row(rv, 0), R.id.total_count));
        assertEquals("Milk Powder", text(row(rv, 2), R.id.label));
    }

    @Test
    public void dashboardShowsTheCountsOfThePostCity() {
        // Built directly rather than through a tile.
        Activity dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView rv = dash.findViewById(R.id.recyclerGridView2);
        // Six tiles: the first five are checked as label and count pairs in adapter order, the
        // sixth by label only.
        waitFor(() -> count(rv) == 6);
        String[][] expected = {{"Schools", "1"}, {"Students", "7"}, {"Teachers", "2"}, {"CCH Staff", "2"}, {"SNF Purchases", "2"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], text(row(rv, i), R.id.label));
            assertEquals(expected[i][1], text(row(rv, i), R.id.total_count));
        }
        assertEquals("Meetings", text(row(rv, 5), R.id.label));
    }

    @Test
    public void foodTestChecksTheDateAndEveryRemarkThenSaysDone() {
        activity_Food_Test food = Robolectric.buildActivity(activity_Food_Test.class).setup().get();
        // The Save control is looked up by its text anywhere under the decor view, not by id.
        View save = find(food.getWindow().getDecorView(), "Save");
        save.performClick();
        // With no date picked, Save refuses with this toast before any remark is checked.
        assertEquals("Please Select Date Of Pick Date!", ShadowToast.getTextOfLatestToast());
        // Yesterday is picked; the text view then shows it in the dd/MM/yyyy form.
        pick(food, R.id.txtPickDate, LocalDate.now().minusDays(1));
        assertEquals(date(LocalDate.now().minusDays(1)), text(food, R.id.txtPickDate));
        // Remark fields in the order the loop expects Save to flag them: each pass clicks Save,
        // expects the error on the field at that position, then fills it, so the order must match
        // the screen's checking order.
        int[] remarks = {R.id.et_sugar_remark, R.id.et_rice_remark, R.id.et_wheat_remark, R.id.et_salt_remark,
                R.id.et_milkPowder_remark, R.id.et_condiment_remark, R.id.et_turDaal_remark, R.id.et_fual_remark,
                R.id.et_vegetable_remark, R.id.et_edibleOil_remark};
        for (int id : remarks) {
            save.performClick();
            assertEquals("Please Fill This Field!", String.valueOf(((EditText) food.findViewById(id)).getError()));
            type(food, id, "OK");
        }
        // With every remark filled, Save reports Done.
        save.performClick();
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
    }

    // ---- SNF entry ----

    @Test
    public void snfEntrySavesTheChoicesThenUpdatesThem() {
        // Masters and students are downloaded in openSnf before the section is chosen.
        SupplementNutritionFoodActivity snf = openSnf("Standard: 1-A");
        RecyclerView rv = snf.findViewById(R.id.childRecyclerView);
        // Name, two spaces, then the enrollment number in parentheses.
        assertEquals("Anil Kumar  (210000001)", text(row(rv, 0), R.id.nameText));
        assertTrue(((CheckBox) row(rv, 0).findViewById(R.id.presentCheckBox)).isChecked());
        // The third child is absent, and its egg choice is disabled.
        assertFalse(((CheckBox) row(rv, 2).findViewById(R.id.presentCheckBox)).isChecked());
        assertFalse(row(rv, 2).findViewById(R.id.eggRadio).isEnabled());
        // The Submit label means no entry exists yet for today in this section.
        assertEquals("Submit", text(snf, R.id.submitBtn));
        row(rv, 0).findViewById(R.id.eggRadio).performClick();
        row(rv, 1).findViewById(R.id.bananaRadio).performClick();
        snf.findViewById(R.id.submitBtn).performClick();
        waitFor(() -> "SNF Details Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject entry = snfEntry(date(LocalDate.now()));
        // Server codes: E for egg, B for banana.
        assertEquals("E", item(entry.getAsJsonArray("list"), "child_enroll_no", "210000001").get("snf_item").getAsString());
        assertEquals("B", item(entry.getAsJsonArray("list"), "child_enroll_no", "210000002").get("snf_item").getAsString());

        // Choosing the same section again reloads it; today's saved entry now makes the button
        // read Update and restores the egg choice.
        chooseSection(snf, "Standard: 1-A");
        assertEquals("Update", text(snf, R.id.submitBtn));
        assertTrue(((RadioButton) row(rv, 0).findViewById(R.id.eggRadio)).isChecked());
        row(rv, 0).findViewById(R.id.bananaRadio).performClick();
        snf.findViewById(R.id.submitBtn).performClick();
        waitFor(() -> "SNF Details Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        entry = snfEntry(date(LocalDate.now()));
        assertEquals("B", item(entry.getAsJsonArray("list"), "child_enroll_no", "210000001").get("snf_item").getAsString());
        // The update replaced today's entry instead of adding one: two entries in all, the one
        // already held plus today's.
        assertEquals(2, server.state().getAsJsonArray("snfEntries").size());
    }

    @Test
    public void snfChoiceMadeAfterASearchLandsOnTheSearchedChild() {
        SupplementNutritionFoodActivity snf = openSnf("Standard: 1-A");
        RecyclerView rv = snf.findViewById(R.id.childRecyclerView);
        pick(snf, R.id.llDate, LocalDate.now().minusDays(1)); // the day with entry 901: 210000001 E, 210000003 R
        // Waits until that day's entry has loaded, shown by the Update label, and all three
        // children are listed.
        waitFor(() -> "Update".contentEquals(text(snf, R.id.submitBtn)) && count(rv) == 3);
        ((SearchView) snf.findViewById(R.id.searchView)).setQuery("Chetan", false);
        waitFor(() -> count(rv) == 1);
        assertEquals("Chetan S  (210000003)", text(row(rv, 0), R.id.nameText));
        // tvReason shows the reason held with that child's R choice.
        assertEquals("Does not eat egg", text(row(rv, 0), R.id.tvReason));
        // The checks after saving expect B on 210000003 and E kept on 210000001, so a choice made
        // on a filtered row must reach the searched child.
        row(rv, 0).findViewById(R.id.bananaRadio).performClick();
        snf.findViewById(R.id.submitBtn).performClick();
        waitFor(() -> "SNF Details Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray list = snfEntry(date(LocalDate.now().minusDays(1))).getAsJsonArray("list");
        assertEquals("B", item(list, "child_enroll_no", "210000003").get("snf_item").getAsString());
        assertEquals("E", item(list, "child_enroll_no", "210000001").get("snf_item").getAsString());
    }

    @Test
    public void snfRefusedWithoutAReasonIsRejected() {
        SupplementNutritionFoodActivity snf = openSnf("Standard: 1-A");
        RecyclerView rv = snf.findViewById(R.id.childRecyclerView);
        // Choosing refuse reveals the reason field.
        row(rv, 0).findViewById(R.id.RejectRadio).performClick();
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.etReason).getVisibility());
        snf.findViewById(R.id.submitBtn).performClick();
        assertEquals("Please add a reason for students who Refused", ShadowToast.getTextOfLatestToast());
        // Idles a full second so any save the refused submit had posted would have run before
        // checking the server holds nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(snfEntry(date(LocalDate.now())));
        ((EditText) row(rv, 0).findViewById(R.id.tvReason)).setText("Allergic");
        snf.findViewById(R.id.submitBtn).performClick();
        waitFor(() -> snfEntry(date(LocalDate.now())) != null);
        // The refused child is stored as R along with its snf_reason.
        JsonObject saved = item(snfEntry(date(LocalDate.now())).getAsJsonArray("list"), "child_enroll_no", "210000001");
        assertEquals("R", saved.get("snf_item").getAsString());
        assertEquals("Allergic", saved.get("snf_reason").getAsString());
    }

    @Test
    public void snfWithoutServerAttendanceRunsTheLocalChecks() {
        // No section is chosen in openSnf; the test picks one itself so it can inspect the dialog
        // that follows.
        SupplementNutritionFoodActivity snf = openSnf(null);
        chooseSection(snf, "Standard: 1-B"); // section 102: the server has no MDM attendance ("999")
        // Waits until the latest dialog has a tvMsg view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Please fill MDM/Milk attendance first and sync your attendance before marking SNF entry", text(d.findViewById(R.id.tvMsg), -1));
        assertEquals("Fill Attendance", text(d.findViewById(R.id.sync), -1));
        // Submit stays hidden while attendance is missing.
        assertEquals(View.GONE, snf.findViewById(R.id.submitBtn).getVisibility());
        // Dismissed so the next wait can tell a newly shown dialog apart from d.
        d.dismiss();

        // a past day is checked against that day's local attendance: filled there, not yet synced
        StudentAttendanceMasterDCM filled = new StudentAttendanceMasterDCM();
        // Yesterday in the same dd/MM/yyyy form the picker writes, for standard 1, section 102,
        // with one child present for attendance and MDM.
        filled.attendanceDate = date(LocalDate.now().minusDays(1));
        filled.standard = "1";
        filled.divisionId = "102";
        filled.tableType = "attendance";
        filled.studentListJson = "[{\"child_enroll_no\":\"210000004\",\"isPresentBool\":true,\"isPresentMdmBool\":true}]";
        // Written straight into the app's local database; the server is not told.
        new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper()).create(filled);
        pick(snf, R.id.llDate, LocalDate.now().minusDays(1));
        // Waits for a dialog other than d that has a tvMsg view.
        waitFor(() -> ShadowDialog.getLatestDialog() != d && ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg) != null);
        assertEquals("Please sync your filled MDM/Milk attendance first and then attempt SNF entry",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg), -1));
    }

    // ---- helpers ----

    /** Opens the landing screen and clicks the tile with that label; returns the screen it starts. */
    private static Intent tile(String label) {
        // Landing screen built fresh for each lookup.
        activity_landing landing = Robolectric.buildActivity(activity_landing.class).setup().get();
        RecyclerView grid = landing.findViewById(R.id.recycler_grid_view);
        // Laid out so the grid binds its tiles before the label is searched.
        layout(grid);
        ((View) find(grid, label).getParent()).performClick();
        // The Intent of the activity the click started, or null if none was started.
        return shadowOf(landing).getNextStartedActivity();
    }

    /**
     * Opens the purchase list from its tile and sets a range from the given date to today.
     */
    private static ActivityController<SNFPurchaseListActivity> openList(LocalDate from) {
        Intent open = tile("SNF PURCHASE");
        assertEquals(SNFPurchaseListActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<SNFPurchaseListActivity> list = Robolectric.buildActivity(SNFPurchaseListActivity.class, open).setup();
        // The list asks for dates with this toast until both are set.
        assertEquals("Please Select Dates", ShadowToast.getTextOfLatestToast());
        pick(list.get(), R.id.tvFromDate, from);
        pick(list.get(), R.id.tvToDate, LocalDate.now());
        return list;
    }

    /** The masters and students downloaded as the sync does (server answers stored through the app's DAOs), then the screen. */
    private SupplementNutritionFoodActivity openSnf(String section) {
        try {
            // Calls the same endpoints the sync uses, standards for SCHOOL and then students for
            // SCHOOL in 2025-2026, and stores the answers with the app's DAOs.
            APIInterface api = APIClient.getClient().create(APIInterface.class);
            SyncAllMasterDAO masters = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
            String today = date(LocalDate.now());
            for (StandardDCM s : api.getStandardsDetails(SCHOOL).execute().body().standardList) {
                // Each standard is stored as an allStandard row and each section as an allSections
                // row whose last argument is its standard's id; both are stamped with today's
                // date.
                masters.create(new SyncAllMasterDCM(0, s.standardId, s.standardName, s.standardName, "allStandard", today, ""));
                for (SectionDCM x : s.sectionList) {
                    masters.create(new SyncAllMasterDCM(0, x.sectionId, x.sectionName, x.sectionName, "allSections", today, s.standardId));
                }
            }
            new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper()).create(api.getAllStudents("application/json",
                    new APIGetAllStudentsRequestModel(SCHOOL, "2025-2026"), SCHOOL, "2025-2026").execute().body());
        } catch (java.io.IOException e) {
            // The IOException is rethrown unchecked so callers need not declare it.
            throw new RuntimeException(e);
        }
        SupplementNutritionFoodActivity snf = Robolectric.buildActivity(SupplementNutritionFoodActivity.class).setup().get();
        // With null the screen is returned with no section chosen.
        if (section != null) chooseSection(snf, section);
        return snf;
    }

    /**
     * Opens the section dialog from llProject, clicks the row with that label, then waits for the
     * result.
     */
    private static void chooseSection(SupplementNutritionFoodActivity snf, String label) {
        snf.findViewById(R.id.llProject).performClick();
        RecyclerView sections = ShadowDialog.getLatestDialog().findViewById(R.id.rvList);
        layout(sections);
        ((View) find(sections, label).getParent()).performClick();
        RecyclerView rv = snf.findViewById(R.id.childRecyclerView);
        // && binds tighter than ||, so this waits for a visible, non-empty child list or else a
        // dialog that has tvMsg.
        waitFor(() -> rv.getVisibility() == View.VISIBLE && count(rv) > 0 || ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg) != null);
    }

    /**
     * The server's SNF entry for that dd/MM/yyyy date in section 101 only; null when there is
     * none, which the tests use to show nothing was saved.
     */
    private JsonObject snfEntry(String date) {
        for (JsonElement e : server.state().getAsJsonArray("snfEntries")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("snf_date").getAsString().equals(date) && o.get("section_id").getAsString().equals("101")) return o;
        }
        return null;
    }

    private static JsonObject item(JsonArray list, String key, String value) {
        // Returns the first object whose key matches value as a string; null if none, so a
        // caller's get on it would throw NullPointerException.
        for (JsonElement e : list) if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** Clicks the view that opens a DatePickerDialog and sets that date. */
    private static void pick(Activity a, int id, LocalDate d) {
        // The clicked view must open a DatePickerDialog as the latest dialog, or the cast below
        // throws ClassCastException.
        a.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker counts months from 0 while LocalDate gives 1 to 12, hence the minus one.
        dialog.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so work posted by the OK click runs before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void dialogButton(int which) {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The submit button ignores clicks within a second of the last one. */
    private static void submit(Activity a, int id) {
        // Advancing the clock two seconds clears that one-second window, so a second submit in the
        // same test still counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String date(LocalDate d) {
        // Two-digit day and month and four-digit year, joined by slashes; the same form the tests
        // expect on screen and on the server.
        return d.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id), -1);
    }

    private static String text(View v, int id) {
        // An id of -1 reads v itself instead of a child.
        return ((TextView) (id == -1 ? v : v.findViewById(id))).getText().toString();
    }

    private static int count(RecyclerView rv) {
        // No adapter counts as zero rows, so wait conditions can be checked before the adapter is
        // set.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static View row(RecyclerView rv, int i) {
        // Forced layout first so the holder at position i is bound; the assertion names the row
        // when it is not.
        layout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i, h);
        return h.itemView;
    }

    private static void layout(View v) {
        // An exact 1080 × 5000 pixel size, tall enough to bind every row these tests read.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 5000);
    }

    /** The first TextView (depth first) whose text is that label. */
    private static View find(View v, String label) {
        // contentEquals compares against the CharSequence itself, so styled text still matches its
        // plain label.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }
}
