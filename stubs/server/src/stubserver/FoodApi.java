/*
 * Each handler is registered in the route map under its service path, reads request fields through
 * Req.s, checks them in order, and answers with a status "1000" or "999" object from Store. All
 * data lives in the shared Store: the lists snfPurchases, stock, snfEntries, schools, students,
 * teachers, cchStaff and meetings. Purchases come back newest first, one group per purchase, and
 * every row carries the group's total. Negative item amounts count as zero in that total, and
 * amounts are rounded to two decimals, so 2.5 × 12.345 gives "30.86". Saving SNF choices needs
 * that day's MDM attendance record with a prescription_id, and a second save for the same school,
 * standard, section and date is refused. After a save, the choices can only be changed through the
 * update path, which finds the entry by snf_id. The dashboard answers plain text such as
 * "Schools,2#Students,40#…#Meetings,1#" for a post city. It answers empty text when the city has
 * no schools and no meetings.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Store.clean;
import static stubserver.Store.eq;
import static stubserver.Store.obj;
import static stubserver.Store.status;
import static stubserver.Store.str;

/** SNF (egg/banana) purchases and distribution, item stock, dashboard counts. */
final class FoodApi {
    private final Store st;

    FoodApi(Store st) {
        this.st = st;
    }

    void register(Map<String, StubServer.Route> r) {
        r.put("/MDMWS/services/getMdmSnfPurchaseData", this::purchases);
        r.put("/MDMWS/services/mdmSnfPurchaseDataSave", this::savePurchase);
        r.put("/MDMWS/services/mdmSnfPurchaseDataDelete", this::deletePurchase);
        r.put("/MDMWS/services/mdmitemStock", this::stock);
        r.put("/MDMWS/services/updateActivityDashboardCnt", this::dashboard);
        r.put("/MDMWS/services/mdmSNFAttendanceForm", this::snfForm);
        r.put("/MDMWS/services/mdmAttendanceSNFDataToSave", q -> saveSnf(q, false));
        r.put("/MDMWS/services/mdmAttendanceSNFDataToUpdate", q -> saveSnf(q, true));
    }

    private static JsonArray parseList(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String amount(double d) {
        return String.valueOf(Math.round(d * 100) / 100.0);
    }

    /**
     * {school_id, from_pur_date, to_pur_date} -> {return_status, return_message, responseObject: [[item row...] per purchase]},
     * newest first; without dates every purchase of the school.
     */
    private StubServer.Reply purchases(StubServer.Req q) {
        String school = q.s("school_id");
        if (st.school(school) == null) return StubServer.Reply.json(status("999", "Invalid School Id"));
        LocalDate from = Store.date(q.s("from_pur_date")), to = Store.date(q.s("to_pur_date"));
        if ((q.s("from_pur_date") != null && from == null) || (q.s("to_pur_date") != null && to == null)) {
            return StubServer.Reply.json(status("999", "Invalid date, use dd/MM/yyyy"));
        }
        if (from != null && to != null && from.isAfter(to)) {
            return StubServer.Reply.json(status("999", "From Date should not be after To Date"));
        }
        List<JsonObject> found = st.where("snfPurchases", o -> {
            LocalDate d = Store.date(str(o, "purchase_date"));
            return eq(str(o, "school_id"), school) && d != null && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
        });
        found.sort(Comparator.comparing((JsonObject o) -> Store.date(str(o, "purchase_date")))
                .thenComparing(o -> Store.num(str(o, "snf_pur_id"))).reversed());
        JsonArray groups = new JsonArray();
        for (JsonObject p : found) {
            double total = 0;
            for (JsonElement i : p.getAsJsonArray("items")) total += Math.max(0, Store.dec(str(i.getAsJsonObject(), "pur_total_amount")));
            JsonArray rows = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                rows.add(obj("SNF_PUR_ID", str(p, "snf_pur_id"), "SCHOOL_ID", school, "PUR_ITEM", str(i, "pur_item"),
                        "PUR_QUANTITY", str(i, "pur_quantity"), "PUR_RATE", str(i, "pur_rate"),
                        "PUR_TOTAL_AMOUNT", str(i, "pur_total_amount"), "PURCHASE_DATE", str(p, "purchase_date"),
                        "TOTAL_AMOUNT", amount(total)));
            }
            groups.add(rows);
        }
        JsonObject out = status("1000", found.isEmpty() ? "No purchase data found for the selected dates"
                : found.size() + " purchase(s) found");
        out.add("responseObject", groups);
        return StubServer.Reply.json(out);
    }

    /** {school_id, purchase_date, total_amount, crt_usr, crt_ip, remark, listData: "<json [{pur_item, pur_quantity, pur_rate, pur_total_amount}]>"}. */
    private StubServer.Reply savePurchase(StubServer.Req q) {
        String school = q.s("school_id");
        if (st.school(school) == null) return StubServer.Reply.json(status("999", "Invalid School Id"));
        LocalDate date = Store.date(q.s("purchase_date"));
        if (date == null) return StubServer.Reply.json(status("999", "Please select a valid purchase date"));
        if (date.isAfter(LocalDate.now())) return StubServer.Reply.json(status("999", "Purchase date cannot be in the future"));
        JsonArray list = q.s("listData") == null ? null : parseList(q.s("listData"));
        if (list == null) return StubServer.Reply.json(status("999", "Invalid purchase details"));
        JsonArray items = new JsonArray();
        boolean any = false;
        for (JsonElement e : list) {
            if (!e.isJsonObject()) return StubServer.Reply.json(status("999", "Invalid purchase details"));
            JsonObject i = e.getAsJsonObject();
            String item = clean(str(i, "pur_item"));
            double qty = Store.dec(str(i, "pur_quantity")), rate = Store.dec(str(i, "pur_rate"));
            if (item == null || !(qty >= 0) || !(rate >= 0)) return StubServer.Reply.json(status("999", "Invalid purchase details"));
            any |= qty > 0;
            items.add(obj("pur_item", item.toUpperCase(), "pur_quantity", str(i, "pur_quantity").trim(), "pur_rate", amount(rate),
                    "pur_total_amount", amount(qty * rate)));
        }
        if (!any) return StubServer.Reply.json(status("999", "Please enter the quantity purchased"));
        st.list("snfPurchases").add(obj("snf_pur_id", st.nextId("snfPurchases", "snf_pur_id"), "school_id", school,
                "purchase_date", Store.format(date), "remark", q.s("remark") == null ? "" : q.s("remark"), "crt_usr", q.s("crt_usr"),
                "crt_ip", q.s("crt_ip"), "items", items));
        return StubServer.Reply.json(status("1000", "SNF Purchase Details Saved Successfully"));
    }

    /** {snf_pur_id} -> removes that purchase. */
    private StubServer.Reply deletePurchase(StubServer.Req q) {
        JsonObject p = st.find("snfPurchases", "snf_pur_id", q.s("snf_pur_id"));
        if (p == null) return StubServer.Reply.json(status("999", "Purchase details not found"));
        st.remove("snfPurchases", p);
        return StubServer.Reply.json(status("1000", "SNF Purchase Details Deleted Successfully"));
    }

    /** {school_id} -> {"list": [{item_name, stock_quantity, unit_name}]}. */
    private StubServer.Reply stock(StubServer.Req q) {
        String school = q.s("school_id");
        JsonArray out = new JsonArray();
        for (JsonObject s : st.where("stock", o -> eq(str(o, "school_id"), school))) {
            out.add(obj("item_name", str(s, "item_name"), "stock_quantity", str(s, "stock_quantity"), "unit_name", str(s, "unit_name")));
        }
        return StubServer.Reply.json(obj("list", out));
    }

    /** {dsgn_id, post_city} -> plain text "Label,Count#Label,Count#" counted over the schools of that post city. */
    private StubServer.Reply dashboard(StubServer.Req q) {
        String city = q.s("post_city");
        if (q.s("dsgn_id") == null || city == null) return StubServer.Reply.text("");
        Set<String> schools = new LinkedHashSet<>();
        for (JsonObject s : st.where("schools", o -> eq(str(o, "post_city"), city))) schools.add(str(s, "school_id"));
        int meetings = st.where("meetings", o -> eq(str(o, "POST_CITY"), city)).size();
        if (schools.isEmpty() && meetings == 0) return StubServer.Reply.text("");
        StringBuilder b = new StringBuilder();
        b.append("Schools,").append(schools.size()).append('#');
        for (String[] c : new String[][]{{"Students", "students"}, {"Teachers", "teachers"}, {"CCH Staff", "cchStaff"},
                {"SNF Purchases", "snfPurchases"}}) {
            b.append(c[0]).append(',').append(st.where(c[1], o -> schools.contains(str(o, "school_id"))).size()).append('#');
        }
        b.append("Meetings,").append(meetings).append('#');
        return StubServer.Reply.text(b.toString());
    }

    private JsonObject snfEntry(String school, String std, String section, String date) {
        for (JsonObject e : st.where("snfEntries", o -> eq(str(o, "school_id"), school))) {
            if (eq(str(e, "section_id"), section) && Store.sameDate(str(e, "snf_date"), date)
                    && st.sameStandard(school, str(e, "standard"), std)) return e;
        }
        return null;
    }

    private static JsonObject item(JsonObject entry, String child) {
        if (entry == null) return null;
        for (JsonElement x : entry.getAsJsonArray("list")) if (eq(str(x.getAsJsonObject(), "child_enroll_no"), child)) return x.getAsJsonObject();
        return null;
    }

    /** The day's MDM attendance (saved through mdmAttendanceDataToSave) of a section, or null. */
    private JsonObject mdmAttendance(String school, String std, String section, String date) {
        JsonObject rec = st.day(school, std, section, date);
        return rec == null || clean(str(rec, "prescription_id")) == null ? null : rec;
    }

    /**
     * {school_id, standard, section, attendance_date} -> {return_status, return_message, attendanceList: [child rows with
     * is_present_attend and the saved snf_id/snf_item/snf_reason]}; "999" when the day's MDM attendance is not on the server.
     */
    private StubServer.Reply snfForm(StubServer.Req q) {
        String school = q.s("school_id"), std = q.s("standard"), section = q.s("section"), date = q.s("attendance_date");
        if (st.school(school) == null) return StubServer.Reply.json(status("999", "Invalid School Id"));
        if (Store.date(date) == null) return StubServer.Reply.json(status("999", "Invalid Attendance Date"));
        JsonObject rec = mdmAttendance(school, std, section, date);
        if (rec == null) return StubServer.Reply.json(status("999", "MDM attendance is not available for " + date));
        JsonObject entry = snfEntry(school, std, section, date);
        JsonObject sec = st.section(school, section);
        JsonArray rows = new JsonArray();
        for (JsonObject k : st.students(school, std, section)) {
            String child = str(k, "child_enroll_no");
            JsonObject saved = item(entry, child);
            rows.add(obj("attendance_id", Store.num(str(rec, "attendance_id")), "snf_id", entry == null ? null : str(entry, "snf_id"),
                    "child_enroll_no", child, "school_id", school, "attendance_date", date,
                    "is_present_attend", "Y".equalsIgnoreCase(Store.presence(rec, child, "is_present")) ? "Y" : "N",
                    "section", section, "standard", str(k, "standard"), "stu_name", Store.studentName(k),
                    "section_name", str(sec, "SECTION_NAME"), "snf_item", saved == null ? "" : str(saved, "snf_item"),
                    "snf_reason", saved == null ? "" : str(saved, "snf_reason")));
        }
        JsonObject out = status("1000", rows.size() + " student(s) found");
        out.add("attendanceList", rows);
        return StubServer.Reply.json(out);
    }

    /**
     * {school_id, standard, section_id, snf_date, crt_usr, crt_ip, attendance_id, [snf_id,] listData: "<json [{child_enroll_no,
     * snf_item E/B/R/"", snf_reason, is_present_attend, attendance_id}]>"}: saves the day's SNF choices of a section, or updates them.
     */
    private StubServer.Reply saveSnf(StubServer.Req q, boolean update) {
        String school = q.s("school_id"), std = q.s("standard"), section = q.s("section_id"), date = q.s("snf_date");
        if (st.school(school) == null) return StubServer.Reply.json(status("999", "Invalid School Id"));
        if (Store.date(date) == null) return StubServer.Reply.json(status("999", "Invalid SNF Date"));
        JsonArray list = q.s("listData") == null ? null : parseList(q.s("listData"));
        if (list == null || list.size() == 0) return StubServer.Reply.json(status("999", "Invalid SNF details"));
        JsonArray items = new JsonArray();
        for (JsonElement e : list) {
            if (!e.isJsonObject()) return StubServer.Reply.json(status("999", "Invalid SNF details"));
            JsonObject i = e.getAsJsonObject();
            String choice = clean(str(i, "snf_item")) == null ? "" : clean(str(i, "snf_item")).toUpperCase();
            String reason = clean(str(i, "snf_reason")) == null ? "" : clean(str(i, "snf_reason"));
            if (!choice.isEmpty() && !"EBR".contains(choice) || choice.length() > 1) {
                return StubServer.Reply.json(status("999", "Invalid SNF item " + choice));
            }
            if (choice.equals("R") && reason.isEmpty()) return StubServer.Reply.json(status("999", "Please add a reason for students who Refused"));
            items.add(obj("child_enroll_no", str(i, "child_enroll_no"), "snf_item", choice, "snf_reason", choice.equals("R") ? reason : ""));
        }
        JsonObject entry;
        if (update) {
            entry = st.find("snfEntries", "snf_id", q.s("snf_id"));
            if (entry == null || !eq(str(entry, "school_id"), school)) return StubServer.Reply.json(status("999", "SNF details not found"));
        } else {
            JsonObject rec = mdmAttendance(school, std, section, date);
            if (rec == null) return StubServer.Reply.json(status("999", "MDM attendance is not available for " + date));
            if (snfEntry(school, std, section, date) != null) {
                return StubServer.Reply.json(status("999", "SNF details are already saved for " + date + ", please update"));
            }
            entry = obj("snf_id", st.nextId("snfEntries", "snf_id"), "school_id", school, "standard", std, "section_id", section,
                    "snf_date", date, "attendance_id", Store.num(str(rec, "attendance_id")));
            st.list("snfEntries").add(entry);
        }
        entry.addProperty("crt_usr", q.s("crt_usr"));
        entry.add("list", items);
        return StubServer.Reply.json(status("1000", update ? "SNF Details Updated Successfully" : "SNF Details Saved Successfully"));
    }
}
