package com.briromex.stsmdm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.briromex.stsmdm.DomainModels.Login.APIGetLoginResponse;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.StartUp.FixLabels;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared by the tests: the stand-in server, a signed-in session, and waiting for network callbacks. */
public final class TestSupport {
    public static final String SCHOOL_USER = "school101", SCHOOL_PASSWORD = "school@123";
    public static final String BRC_USER = "brc101", BRC_PASSWORD = "brc@123";

    private TestSupport() {}

    /** The stand-in server on FixLabels.Server's port, back at its seed data. */
    public static StubServer server() {
        StubServer server = StubServer.start(java.net.URI.create(FixLabels.Server).getPort());
        server.reset();
        return server;
    }

    /** Makes the stand-in server answer that path as a failing service does (503). */
    public static void unavailable(StubServer server, String path) {
        server.state().add("unavailable", new com.google.gson.JsonArray());
        server.state().getAsJsonArray("unavailable").add(path);
    }

    /** Logs in through the app's login endpoint and stores the session as activity_login does. */
    public static void signIn(String user, String password) throws Exception {
        HashMap<String, String> body = new HashMap<>();
        body.put("user_details", "{\"userName\":\"" + user + "\",\"userPassord\":\"" + password + "\"}");
        APIGetLoginResponse response = APIClient.getClient().create(APIInterface.class).login(body).execute().body();
        SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        sessionDAO.deleteAll();
        sessionDAO.create(response.userDetails);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        fail("condition not met in time");
    }
}
