/*
 * The route map gets a list route and an upload route for each of the four KINDS rows, plus the
 * meetings, meeting-upload, position and view routes. The school id is read from whichever of
 * school_Id, schoolId or school_id is present. List replies use the return_status shape, while
 * position and uploads use the SaveAnsModel shape built by answer. An upload decodes the base64
 * image with Store.image and keeps the bytes through st.keep. The name that comes back is written
 * into the record as oldDocname, or into the meeting as FILENAME. view then finds those bytes in
 * st.docs by the folder and that name, and returns them base64-encoded in the message.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;
import java.util.Map;

import static stubserver.Store.clean;
import static stubserver.Store.eq;
import static stubserver.Store.obj;
import static stubserver.Store.status;
import static stubserver.Store.str;

/** The four photo lists of a school, BRC meetings, the school's position, geo-tagged photo uploads and viewing. */
final class PhotoApi {
    /** JSON names of the app's SaveAnsModel (status "1000"/"999", message, payload). */
    static final String SA_STATUS = "status", SA_MESSAGE = "message", SA_PAYLOAD = "payload";
    static final String MEETING_FOLDER = "Meeting_GroTagged_Doc";

    /** Endpoint name part, list in the state, id key (record and upload request), the screen's folder. */
    private static final String[][] KINDS = {
            {"KitchenUtensils", "kitchenUtensils", "kitchenUtensilsId", "kitchenUtensils"},
            {"KitchenShedCumStore", "kitchenShedCumStore", "kitchenStoreRoomId", "kitchenShedCumStore"},
            {"SchoolNutrationGarden", "schoolNutritionGarden", "nutritionGardenId", "schoolNutritionGarden"},
            {"VisheshBhojana", "visheshaBhojana", "visheshaBhojanaId", "visheshBhojan"}};

    private final Store st;

    PhotoApi(Store st) {
        this.st = st;
    }

    void register(Map<String, StubServer.Route> r) {
        for (String[] k : KINDS) {
            r.put("/MDMWS/services/get" + k[0] + "Data", q -> list(q, k));
            r.put("/MDMWS/services/upload" + k[0] + "Doc", q -> upload(q, k));
        }
        r.put("/MDMWS/services/getStartMeetingDetails", this::meetings);
        r.put("/MDMWS/services/uploadGroTaggedPhotoMDMMobile", this::uploadMeeting);
        r.put("/MDMWS/services/getLangLongWithGeoDistanceBySchoolId", this::position);
        r.put("/MDMWS/services/viewDocumentByFolderAndDocName", this::view);
    }

    static StubServer.Reply answer(String status, String message, JsonObject payload) {
        return StubServer.Reply.json(obj(SA_STATUS, status, SA_MESSAGE, message, SA_PAYLOAD, payload));
    }

    private static String schoolOf(StubServer.Req q) {
        for (String k : new String[]{"school_Id", "schoolId", "school_id"}) if (q.s(k) != null) return q.s(k);
        return null;
    }

    /** {school_Id} -> {return_status, return_message, responseObject: [records of the school]}. */
    private StubServer.Reply list(StubServer.Req q, String[] kind) {
        String school = schoolOf(q);
        if (st.school(school) == null) return StubServer.Reply.json(status("999", "Invalid School Id"));
        JsonArray rows = new JsonArray();
        for (JsonObject o : st.where(kind[1], o -> eq(str(o, "schoolId"), school))) rows.add(o.deepCopy());
        JsonObject out = status("1000", rows.size() == 0 ? "No data found" : rows.size() + " record(s) found");
        out.add("responseObject", rows);
        return StubServer.Reply.json(out);
    }

    /** {post_city} -> {return_status, return_message, responseObject: {getBo: [meetings of that post city]}}. */
    private StubServer.Reply meetings(StubServer.Req q) {
        String city = q.s("post_city");
        if (city == null) return StubServer.Reply.json(status("999", "Post city is required"));
        List<JsonObject> found = st.where("meetings", o -> eq(str(o, "POST_CITY"), city));
        if (found.isEmpty()) return StubServer.Reply.json(status("999", "No meetings found for " + city));
        JsonArray rows = new JsonArray();
        for (JsonObject m : found) rows.add(m.deepCopy());
        JsonObject out = status("1000", rows.size() + " meeting(s) found");
        out.add("responseObject", obj("getBo", rows));
        return StubServer.Reply.json(out);
    }

    /** {school_Id} -> SaveAnsModel with payload {latitude, longitude, geoDistance (metres)}. */
    private StubServer.Reply position(StubServer.Req q) {
        JsonObject s = st.school(schoolOf(q));
        if (s == null) return answer("999", "Invalid School Id", null);
        if (clean(str(s, "latitude")) == null || clean(str(s, "longitude")) == null) {
            return answer("999", "School location is not available", null);
        }
        return answer("1000", "School location found", obj("latitude", s.get("latitude"), "longitude", s.get("longitude"),
                "geoDistance", s.has("geoDistance") ? s.get("geoDistance") : null));
    }

    /**
     * {schoolId, folderName, originalFileName, [oldDocname], file (base64 image), latitude, longitude, <id key>, lstUpdUser, lstUpdIp}:
     * keeps the image under the folder and a new name, which becomes the record's oldDocname.
     */
    private StubServer.Reply upload(StubServer.Req q, String[] kind) {
        String school = schoolOf(q);
        if (st.school(school) == null) return answer("999", "Invalid School Id", null);
        JsonObject rec = null;
        for (JsonObject o : st.where(kind[1], o -> eq(str(o, "schoolId"), school))) if (eq(str(o, kind[2]), q.s(kind[2]))) rec = o;
        if (rec == null) return answer("999", "Record not found for the school", null);
        if (q.s("file") == null) return answer("999", "Please Capture Image", null);
        byte[] image = Store.image(q.s("file"));
        if (image == null) return answer("999", "Invalid image file", null);
        String folder = q.s("folderName") != null ? q.s("folderName") : kind[3];
        String name = st.keep(folder, folder + "_" + school + "_" + q.s(kind[2]), image);
        rec.addProperty("folderName", folder);
        rec.addProperty("oldDocname", name);
        rec.addProperty("latitude", q.s("latitude"));
        rec.addProperty("longitude", q.s("longitude"));
        rec.addProperty("lstUpdUser", q.s("lstUpdUser"));
        return answer("1000", "Photo Uploaded Successfully", null);
    }

    /** {post_city, meet_id, file_name, latitude, longitude, lstUpdUser, lstUpdIp, doc_temp (base64 image)} -> the meeting's FILENAME. */
    private StubServer.Reply uploadMeeting(StubServer.Req q) {
        String city = q.s("post_city");
        JsonObject m = null;
        for (JsonObject o : st.where("meetings", o -> eq(str(o, "POST_CITY"), city))) {
            if (Store.num(str(o, "MEET_ID")) == Store.num(q.s("meet_id")) && Store.num(q.s("meet_id")) >= 0) m = o;
        }
        if (m == null) return answer("999", "Meeting not found", null);
        if (q.s("doc_temp") == null) return answer("999", "Please Capture Image", null);
        byte[] image = Store.image(q.s("doc_temp"));
        if (image == null) return answer("999", "Invalid image file", null);
        String base = q.s("file_name") != null ? q.s("file_name") : MEETING_FOLDER + "_" + str(m, "MEET_ID");
        String name = st.keep(MEETING_FOLDER, base, image);
        m.addProperty("folderName", MEETING_FOLDER);
        m.addProperty("FILENAME", name);
        m.addProperty("MEET_DOC_FLAG", "Y");
        m.addProperty("latitude", q.s("latitude"));
        m.addProperty("longitude", q.s("longitude"));
        return answer("1000", "Meeting Photo Uploaded Successfully", null);
    }

    /** {folderName, docName} -> SaveAnsModel whose message is the document's base64. */
    private StubServer.Reply view(StubServer.Req q) {
        byte[] b = st.docs.get(Store.docKey(q.s("folderName"), q.s("docName")));
        if (b == null) return answer("999", "Document not found", null);
        return answer("1000", Base64.getEncoder().encodeToString(b), null);
    }
}
