/*
 * Serves the CCH staff endpoints from the shared Store: register maps each path to a handler, and
 * each handler reads request fields through Req and answers with a Reply. Staff rows in "cchStaff"
 * are keyed by non_teaching_staff_id. saveEntry either creates a row with new ids from nextId or
 * updates an existing row in place, and it rejects a receipient_id already used by another staff
 * member of the same school. delete removes a row, and when a schoolBankId is given it must match.
 * Attendance is held in "cchAttendance" as one record per school and date, or per attendance_id
 * when one is given, and each save replaces the stored list. lastSevenDays returns today and the
 * six days before it, newest first.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Store.clean;
import static stubserver.Store.eq;
import static stubserver.Store.obj;
import static stubserver.Store.str;

/** CCH (cook-cum-helper) staff roster, entry form and daily attendance. */
final class CchApi {
    /** Fields of the app's CchEntryFinal (loadcchentry, updatecchentry) that CchSearchData reads back under the same names. */
    private static final String[] ENTRY = {"receipient_id", "staff_type_id", "staff_name", "dob", "gender", "mobileNo", "doj",
            "addharNo", "category", "benefit", "bankId", "branchName", "acName", "acNumber", "ifscCode", "micrCode"};

    private final Store st;

    CchApi(Store st) {
        this.st = st;
    }

    void register(Map<String, StubServer.Route> r) {
        r.put("/MDMWS/services/mdmdailyCCHAttendanceForm", this::roster);
        r.put("/MDMWS/services/mdmSearchCchentry", this::search);
        r.put("/MDMWS/services/loadcchentry", q -> saveEntry(q, false));
        r.put("/MDMWS/services/updatecchentry", q -> saveEntry(q, true));
        r.put("/MDMWS/services/loadDeleteCCHEntry", this::delete);
        r.put("/MDMWS/services/CCHAttendanceFormDate7", this::lastSevenDays);
        r.put("/MDMWS/services/mdmCCHAttendanceDataToSave", this::saveAttendance);
    }

    private String typeName(String typeId) {
        JsonObject t = st.find("cchStaffTypes", "id", clean(typeId));
        return t == null ? "" : str(t, "name");
    }

    /** {school_id} -> {"list": [{staff_name, school_id, staff_type, staff_id, non_teaching_staff_id, aca_year, schoolBankId}]}. */
    private StubServer.Reply roster(StubServer.Req q) {
        String school = q.s("school_id");
        String year = st.list("academicYears").size() > 0 ? st.list("academicYears").get(0).getAsString() : null;
        JsonArray out = new JsonArray();
        for (JsonObject s : st.where("cchStaff", o -> eq(str(o, "school_id"), school))) {
            out.add(obj("staff_name", str(s, "staff_name"), "school_id", school, "staff_type", typeName(str(s, "staff_type_id")),
                    "staff_id", Store.num(str(s, "staff_type_id")), "non_teaching_staff_id", Store.num(str(s, "non_teaching_staff_id")),
                    "aca_year", clean(str(s, "aca_year")) != null ? str(s, "aca_year") : year, "schoolBankId", str(s, "schoolBankId")));
        }
        return StubServer.Reply.json(obj("list", out));
    }

    private JsonObject staff(String id) {
        return st.find("cchStaff", "non_teaching_staff_id", String.valueOf(Store.num(id)));
    }

    /** {non_teaching_staff_id} -> CchSearchData (the CchEntryFinal fields and ids); 404 when there is no such staff member. */
    private StubServer.Reply search(StubServer.Req q) {
        JsonObject s = staff(q.s("non_teaching_staff_id"));
        if (s == null) return StubServer.Reply.error(404, "No CCH found for this id");
        JsonObject out = new JsonObject();
        for (String k : ENTRY) if (str(s, k) != null) out.addProperty(k, str(s, k));
        out.addProperty("non_teaching_staff_id", str(s, "non_teaching_staff_id"));
        out.addProperty("schoolBankId", str(s, "schoolBankId"));
        out.addProperty("school_id", str(s, "school_id"));
        return StubServer.Reply.json(out);
    }

    /** CchEntryFinal -> plain text: adds a staff member (new ids), or updates the one named by non_teaching_staff_id. */
    private StubServer.Reply saveEntry(StubServer.Req q, boolean update) {
        String school = q.s("school_id");
        JsonObject s = update ? staff(q.s("non_teaching_staff_id")) : null;
        if (update && s == null) return StubServer.Reply.text("CCH Details Not Found. Please try again.");
        if (!update && st.school(school) == null) return StubServer.Reply.text("Invalid School Id. CCH Details Not Saved.");
        if (q.s("staff_name") == null || q.s("receipient_id") == null) {
            return StubServer.Reply.text("Recipient Id and Staff Name are required. CCH Details Not Saved.");
        }
        if (st.find("cchStaffTypes", "id", q.s("staff_type_id")) == null) {
            return StubServer.Reply.text("Invalid Staff Type. CCH Details Not Saved.");
        }
        String owner = update ? str(s, "school_id") : school;
        for (JsonObject o : st.where("cchStaff", o -> eq(str(o, "school_id"), owner))) {
            if (o != s && eq(str(o, "receipient_id"), q.s("receipient_id"))) {
                return StubServer.Reply.text("Recipient Id " + q.s("receipient_id") + " is already registered. CCH Details Not Saved.");
            }
        }
        if (!update) {
            s = obj("non_teaching_staff_id", st.nextId("cchStaff", "non_teaching_staff_id"),
                    "schoolBankId", String.valueOf(st.nextId("cchStaff", "schoolBankId")), "school_id", school,
                    "aca_year", st.list("academicYears").size() > 0 ? st.list("academicYears").get(0).getAsString() : null);
            st.list("cchStaff").add(s);
        }
        for (String k : ENTRY) {
            String v = Store.str(q.json(), k);
            if (v != null) s.addProperty(k, v.trim());
        }
        if (q.s("crt_user") != null) s.addProperty("crt_user", q.s("crt_user"));
        return StubServer.Reply.text(update ? "CCH Details Updated Successfully." : "CCH Details Saved Successfully.");
    }

    /** {non_teaching_staff_id, schoolBankId} -> plain text; removes the staff member. */
    private StubServer.Reply delete(StubServer.Req q) {
        JsonObject s = staff(q.s("non_teaching_staff_id"));
        String bank = q.s("schoolBankId");
        if (s == null || (bank != null && !bank.equals(clean(str(s, "schoolBankId"))))) {
            return StubServer.Reply.text("CCH Details Not Found.");
        }
        st.remove("cchStaff", s);
        return StubServer.Reply.text("CCH " + str(s, "staff_name") + " Deleted Successfully.");
    }

    /** {school_id} -> {"cchattendanceList": [{attendance_id, school_id, aca_year, attendance_date, listDate7}]} of the last 7 days. */
    private StubServer.Reply lastSevenDays(StubServer.Req q) {
        String school = q.s("school_id");
        LocalDate today = LocalDate.now(), from = today.minusDays(6);
        List<JsonObject> days = st.where("cchAttendance", o -> {
            LocalDate d = Store.date(str(o, "attendance_date"));
            return eq(str(o, "school_id"), school) && d != null && !d.isBefore(from) && !d.isAfter(today);
        });
        days.sort(Comparator.comparing((JsonObject o) -> Store.date(str(o, "attendance_date"))).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject d : days) {
            out.add(obj("attendance_id", str(d, "attendance_id"), "school_id", school, "aca_year", str(d, "aca_year"),
                    "attendance_date", str(d, "attendance_date"), "listDate7", d.get("list").deepCopy()));
        }
        return StubServer.Reply.json(obj("cchattendanceList", out));
    }

    /** CchAttendanceAttendanceBo -> {attendaceId, result}: one record per school and date, saved or updated. */
    private StubServer.Reply saveAttendance(StubServer.Req q) {
        String school = q.s("school_id"), date = q.s("attendance_date");
        JsonElement list = q.json().get("list");
        if (st.school(school) == null) return StubServer.Reply.json(obj("result", "Invalid School Id"));
        if (Store.date(date) == null) return StubServer.Reply.json(obj("result", "Invalid Attendance Date"));
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return StubServer.Reply.json(obj("result", "No CCh Attendance Found"));
        }
        long id = Store.num(q.s("attendance_id"));
        JsonObject rec = null;
        for (JsonObject o : st.where("cchAttendance", o -> eq(str(o, "school_id"), school))) {
            if (id > 0 ? Store.num(str(o, "attendance_id")) == id : Store.sameDate(str(o, "attendance_date"), date)) rec = o;
        }
        boolean isNew = rec == null;
        if (isNew) {
            rec = obj("attendance_id", st.nextId("cchAttendance", "attendance_id"), "school_id", school);
            st.list("cchAttendance").add(rec);
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject i = e.getAsJsonObject();
            items.add(obj("is_present", "Y".equalsIgnoreCase(str(i, "is_present")) ? "Y" : "N", "staff_name", str(i, "staff_name"),
                    "staff_id", i.get("staff_id"), "staff_type", str(i, "staff_type"), "non_teaching_staff_id", i.get("non_teaching_staff_id")));
        }
        rec.addProperty("attendance_date", date);
        rec.addProperty("aca_year", q.s("aca_year"));
        rec.addProperty("crt_usr", q.s("crt_usr"));
        rec.add("list", items);
        return StubServer.Reply.json(obj("attendaceId", str(rec, "attendance_id"),
                "result", isNew ? "CCh Attendance Saved Successfully" : "CCh Attendance Updated Successfully"));
    }
}
