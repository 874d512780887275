/*
 * Serves the login, app-version, master-data, registration and student-attendance endpoints over
 * the shared Store, and each handler turns a Req into a JSON Reply. Login accepts user_details as
 * either an object or a JSON string. It matches login_name case-insensitively and the password
 * exactly, then returns the user row without its password and with a coded msg. Registration
 * stores students by child_enroll_no, numbering new ones one past the highest stored, and echoes
 * each back with a status. Attendance saves merge the posted entries, matched by child_enroll_no,
 * into a record found by id or through st.day, and give that record a prescription_id of at least
 * 7001. The two report endpoints read the day's record through st.day and answer status 999 when
 * attendance is not marked.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

import static stubserver.Store.clean;
import static stubserver.Store.eq;
import static stubserver.Store.obj;
import static stubserver.Store.str;

/** Login, version check, masters and the school's lists (sync download), registration, student attendance. */
final class CoreApi {
    static final String STANDARDS = "/api-stsmobile/services/getStandardFromSchool";
    static final String SAVED = "Attendance Saved SuccessFully";
    static final String UPDATED = "Attendance Updated SuccessFully  ";

    private final Store st;

    CoreApi(Store st) {
        this.st = st;
    }

    void register(Map<String, StubServer.Route> r) {
        r.put("/MDMWS/services/UserLoginFROMMDM", this::login);
        r.put("/api-stsmobile/services/getSatsData", this::versionCheck);
        r.put("/api-stsmobile/services/GetAcadamicData", q -> academicYears());
        r.put("/api-stsmobile/services/loadShiftMaster", this::shifts);
        r.put(STANDARDS, this::standards);
        r.put("/api-stsmobile/services/getStudentListFromSchoolIdWithoutUnAided", this::students);
        r.put("/api-stsmobile/services/getTeacherListFormSchool", this::teachers);
        r.put("/STSWS/services/GetAllMaster", q -> allMasters());
        r.put("/MDMWS/services/Registration", this::registration);
        r.put("/MDMWS/services/mdmAttendanceDataToSave", q -> saveAttendance(q, false));
        r.put("/MDMWS/services/mdmAttendanceDataToUpdate", q -> saveAttendance(q, true));
        r.put("/AttendanceWS/SATSAttendance/mdmCurrentAttendanceForm", this::currentAttendanceForm);
        r.put("/MDMWS/services/getCurrentStsAttendence", this::currentStsAttendance);
    }

    /** {"user_details": "<json {userName, userPassord}>"} -> {"user_details": {session fields..., msg}}. */
    private StubServer.Reply login(StubServer.Req q) {
        JsonElement given = q.json().get("user_details");
        JsonObject cred = null;
        try {
            if (given != null && given.isJsonObject()) cred = given.getAsJsonObject();
            else if (given != null && given.isJsonPrimitive()) cred = JsonParser.parseString(given.getAsString()).getAsJsonObject();
        } catch (RuntimeException e) {
            cred = null;
        }
        JsonObject details;
        String user = clean(str(cred, "userName")), pass = str(cred, "userPassord");
        JsonObject found = null;
        for (JsonObject u : st.objects("users")) {
            if (user != null && user.equalsIgnoreCase(str(u, "login_name")) && pass != null && pass.equals(str(u, "password"))) found = u;
        }
        if (cred == null || user == null || pass == null) {
            details = obj("msg", "102-Please enter user name and password");
        } else if (found == null) {
            details = obj("msg", "101-Invalid User Name or Password");
        } else {
            details = found.deepCopy();
            details.remove("password");
            JsonObject school = st.school(str(found, "school_id"));
            if (school != null) details.addProperty("school_name", str(school, "school_name"));
            details.addProperty("msg", "100-Login successfully");
        }
        return StubServer.Reply.json(obj("user_details", details));
    }

    /** getSatsData?Service=getMDMAppVerison, body {appVersionId, appVersion} -> [latest version of that app]. */
    private StubServer.Reply versionCheck(StubServer.Req q) {
        if (!"getMDMAppVerison".equals(q.query.get("Service"))) return StubServer.Reply.error(404, "Unknown service");
        String app = q.s("appVersionId");
        JsonObject latest = null;
        for (JsonObject v : st.objects("appVersions")) {
            if (app != null && !app.equals(str(v, "appVersionId"))) continue;
            if (latest == null || Store.num(str(v, "appVersion")) > Store.num(str(latest, "appVersion"))) latest = v;
        }
        JsonArray out = new JsonArray();
        if (latest != null) out.add(latest.deepCopy());
        return StubServer.Reply.json(out);
    }

    private StubServer.Reply academicYears() {
        JsonArray years = new JsonArray();
        for (JsonElement y : st.list("academicYears")) years.add(obj("aca_year_id", y.getAsString()));
        return StubServer.Reply.json(obj("acadamicList", years));
    }

    /** {school_id} -> [{shift_id, shift_name, description}]. */
    private StubServer.Reply shifts(StubServer.Req q) {
        String school = q.s("school_id");
        JsonArray out = new JsonArray();
        for (JsonObject s : st.where("shifts", o -> eq(str(o, "school_id"), school))) out.add(s.deepCopy());
        return StubServer.Reply.json(out);
    }

    /** getStandardFromSchool/{schoolId} -> {"standard": [{standard_id, standard_name, school_id, sectionList}]}. */
    private StubServer.Reply standards(StubServer.Req q) {
        String school = q.path.length() > STANDARDS.length() ? clean(q.path.substring(STANDARDS.length() + 1)) : q.s("school_id");
        JsonArray out = new JsonArray();
        for (JsonObject s : st.where("standards", o -> eq(str(o, "school_id"), school))) out.add(s.deepCopy());
        return StubServer.Reply.json(obj("standard", out));
    }

    /** {school_id, aca_year} (also as query parameters) -> [StudentDCM]. */
    private StubServer.Reply students(StubServer.Req q) {
        String school = q.s("school_id"), year = q.s("aca_year");
        JsonArray out = new JsonArray();
        for (JsonObject s : st.where("students", o -> eq(str(o, "school_id"), school)
                && (year == null || clean(str(o, "aca_year")) == null || eq(str(o, "aca_year"), year)))) {
            out.add(s.deepCopy());
        }
        return StubServer.Reply.json(out);
    }

    /** {school_id} -> [TeacherDCM]. */
    private StubServer.Reply teachers(StubServer.Req q) {
        String school = q.s("school_id");
        JsonArray out = new JsonArray();
        for (JsonObject t : st.where("teachers", o -> eq(str(o, "school_id"), school))) out.add(t.deepCopy());
        return StubServer.Reply.json(out);
    }

    /** GetAllMasterDCM: the master lists plus the academic years. */
    private StubServer.Reply allMasters() {
        JsonElement m = st.data.get("masters");
        JsonObject out = m != null && m.isJsonObject() ? m.getAsJsonObject().deepCopy() : new JsonObject();
        JsonArray years = new JsonArray();
        for (JsonElement y : st.list("academicYears")) years.add(obj("aca_year_id", y.getAsString()));
        out.add("acadamicList", years);
        return StubServer.Reply.json(out);
    }

    /**
     * {"student_details": [StudentDCM...]}: stores each student of a known school (new ones get a
     * child_enroll_no) and echoes every one back, with the app's local "id", in the same order.
     */
    private StubServer.Reply registration(StubServer.Req q) {
        JsonElement list = q.json().get("student_details");
        JsonArray echo = new JsonArray();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject in = e.getAsJsonObject().deepCopy();
                String school = clean(str(in, "school_id"));
                if (st.school(school) == null) {
                    in.addProperty("status", false);
                    in.addProperty("message", "Invalid School Id");
                    echo.add(in);
                    continue;
                }
                String enroll = clean(str(in, "child_enroll_no"));
                if (enroll == null) {
                    long max = 0;
                    for (JsonObject s : st.objects("students")) max = Math.max(max, Store.num(str(s, "child_enroll_no")));
                    enroll = String.valueOf(max + 1);
                    in.addProperty("child_enroll_no", enroll);
                }
                JsonObject kept = in.deepCopy();
                for (String local : new String[]{"id", "masterDaoAutoIncID", "isSyncComplete", "isSelected",
                        "totalOverAllMarks", "totalSubjectOverAllMarks", "status", "message"}) {
                    kept.remove(local);
                }
                JsonObject old = st.find("students", "child_enroll_no", enroll);
                if (old != null) st.remove("students", old);
                st.list("students").add(kept);
                in.addProperty("status", true);
                in.addProperty("message", old == null ? "Student Registered Successfully" : "Student Updated Successfully");
                echo.add(in);
            }
        }
        return StubServer.Reply.json(obj("student_details", echo));
    }

    /**
     * AttendanceBatch -> {attendaceId, result, prescription_id}. A save records the day's MDM attendance
     * of a section (on the day's SATS record when there is one); an update changes a saved one by id.
     */
    private StubServer.Reply saveAttendance(StubServer.Req q, boolean update) {
        String school = q.s("school_id"), std = q.s("standard"), division = q.s("division_id"), date = q.s("attendance_date");
        long id = Store.num(q.s("attendance_id"));
        JsonElement list = q.json().get("list");
        String error = null;
        JsonObject rec = null;
        if (st.school(school) == null) error = "Invalid School Id";
        else if (Store.date(date) == null) error = "Invalid Attendance Date";
        else if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) error = "No Student Attendance Found";
        else {
            rec = id > 0 ? byId(school, id) : null;
            if (update) {
                if (rec == null || clean(str(rec, "prescription_id")) == null) error = "Attendance Not Found For Update";
            } else if (rec == null) {
                rec = st.day(school, std, division, date);
            }
            if (error == null && rec == null && std == null) error = "Invalid Standard";
        }
        if (error != null) return StubServer.Reply.json(obj("result", error));

        if (rec == null) {
            rec = obj("attendance_id", st.nextId("attendance", "attendance_id"), "school_id", school, "standard", std,
                    "division_id", division, "attendance_date", date, "list", new JsonArray());
            st.list("attendance").add(rec);
        }
        for (String k : new String[]{"shift_id", "aca_year", "attendance_by", "crt_usr", "crt_ip"}) {
            if (q.s(k) != null) rec.addProperty(k, q.s(k));
        }
        if (clean(str(rec, "prescription_id")) == null) {
            rec.addProperty("prescription_id", Math.max(7001, st.nextId("attendance", "prescription_id")));
        }
        JsonArray entries = rec.getAsJsonArray("list");
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject item = e.getAsJsonObject();
            String child = clean(str(item, "child_enroll_no"));
            if (child == null) continue;
            JsonObject entry = null;
            for (JsonElement x : entries) if (eq(str(x.getAsJsonObject(), "child_enroll_no"), child)) entry = x.getAsJsonObject();
            if (entry == null) entries.add(entry = obj("child_enroll_no", child));
            for (String k : new String[]{"is_present", "is_present_mdm", "is_present_milk", "attendance_of"}) {
                if (clean(str(item, k)) != null) entry.addProperty(k, clean(str(item, k)));
            }
        }
        return StubServer.Reply.json(obj("attendaceId", str(rec, "attendance_id"), "result", update ? UPDATED : SAVED,
                "prescription_id", str(rec, "prescription_id")));
    }

    private JsonObject byId(String school, long id) {
        for (JsonObject a : st.where("attendance", o -> eq(str(o, "school_id"), school))) {
            if (Store.num(str(a, "attendance_id")) == id) return a;
        }
        return null;
    }

    /**
     * {school_id, standard, section_id, attendance_date} -> {status: 200, message, payload: {attendance_id, list:
     * [{child_enroll_no, stu_name, is_present}...]}} from the day's SATS attendance; 999 when there is none.
     */
    private StubServer.Reply currentAttendanceForm(StubServer.Req q) {
        String school = q.s("school_id"), std = q.s("standard"), section = q.s("section_id"), date = q.s("attendance_date");
        if (st.school(school) == null) return StubServer.Reply.json(obj("status", 999, "message", "Invalid School Id"));
        if (Store.date(date) == null) return StubServer.Reply.json(obj("status", 999, "message", "Invalid Attendance Date"));
        List<JsonObject> kids = st.students(school, std, section);
        JsonObject rec = st.day(school, std, section, date);
        if (!kids.isEmpty() && rec == null) {
            return StubServer.Reply.json(obj("status", 999, "message", "Attendance is not marked in SATS for " + date));
        }
        JsonObject sec = st.section(school, section);
        JsonObject payload = obj("attendance_id", rec == null ? 0 : Store.num(str(rec, "attendance_id")), "school_id", school,
                "shift_id", str(rec, "shift_id"), "standard", std, "aca_year", str(rec, "aca_year"), "division_id", section,
                "division_name", str(sec, "SECTION_NAME"), "attendance_by", str(rec, "attendance_by"), "attendance_date", date);
        JsonArray items = new JsonArray();
        for (JsonObject k : kids) {
            String enroll = str(k, "child_enroll_no");
            String present = Store.presence(rec, enroll, "is_present");
            items.add(obj("attendance_id", payload.get("attendance_id"), "child_enroll_no", enroll, "stu_name", Store.studentName(k),
                    "school_id", school, "standard", str(k, "standard"), "division_id", section, "shift_id", str(rec, "shift_id"),
                    "aca_year", str(k, "aca_year"), "is_present", "Y".equalsIgnoreCase(present) ? "Y" : "N",
                    "attendance_date", date, "attendance_by", str(rec, "attendance_by"), "division_name", str(sec, "SECTION_NAME"),
                    "attendance_of", Store.presence(rec, enroll, "attendance_of")));
        }
        payload.add("list", items);
        return StubServer.Reply.json(obj("status", 200, "message", "Success", "payload", payload));
    }

    /**
     * {school_id, attendance_date} -> {return_status, return_message, responseObject: [{STANDARD, SECTION_ID, SECTION_NAME,
     * SCHOOL_ID, TOTAL_STUDENTS, PRESENT_STUDENTS, ABSENT_STUDENTS}], attendanceList: []} for every section with students.
     */
    private StubServer.Reply currentStsAttendance(StubServer.Req q) {
        String school = q.s("school_id"), date = q.s("attendance_date");
        if (st.school(school) == null) return StubServer.Reply.json(Store.status("999", "Invalid School Id"));
        if (Store.date(date) == null) return StubServer.Reply.json(Store.status("999", "Invalid Attendance Date"));
        JsonArray rows = new JsonArray();
        boolean marked = false;
        for (JsonObject s : st.where("standards", o -> eq(str(o, "school_id"), school))) {
            JsonElement secs = s.get("sectionList");
            if (secs == null || !secs.isJsonArray()) continue;
            for (JsonElement e : secs.getAsJsonArray()) {
                JsonObject sec = e.getAsJsonObject();
                List<JsonObject> kids = st.students(school, str(s, "standard_name"), str(sec, "SECTION_ID"));
                if (kids.isEmpty()) continue;
                JsonObject rec = st.day(school, str(s, "standard_name"), str(sec, "SECTION_ID"), date);
                int present = 0;
                for (JsonObject k : kids) if ("Y".equalsIgnoreCase(Store.presence(rec, str(k, "child_enroll_no"), "is_present"))) present++;
                marked |= rec != null;
                rows.add(obj("STANDARD", str(s, "standard_name"), "SECTION_ID", str(sec, "SECTION_ID"), "SECTION_NAME",
                        str(sec, "SECTION_NAME"), "SCHOOL_ID", school, "TOTAL_STUDENTS", kids.size(), "PRESENT_STUDENTS", present,
                        "ABSENT_STUDENTS", rec == null ? 0 : kids.size() - present));
            }
        }
        if (!marked) return StubServer.Reply.json(Store.status("999", "Attendance is not marked for " + date));
        JsonObject out = Store.status("1000", "Attendance found");
        out.add("responseObject", rows);
        out.add("attendanceList", new JsonArray());
        return StubServer.Reply.json(out);
    }
}
