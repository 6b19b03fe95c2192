package net.selnetec.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.*;
import com.getcapacitor.Bridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowServiceWorkerController.class)
public class MainActivityTest {
    @Implements(ServiceWorkerController.class)
    public static class ShadowServiceWorkerController {
        @Implementation
        protected static ServiceWorkerController getInstance() {
            // Returns a stub controller, with null settings and a setter that does nothing, so
            // that any service-worker setup during activity launch runs under Robolectric.
            return new ServiceWorkerController() {
                public ServiceWorkerWebSettings getServiceWorkerWebSettings() { return null; }
                public void setServiceWorkerClient(ServiceWorkerClient client) {}
            };
        }
    }

    @Test
    public void launchLoadsWebAppWithBridge() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Bridge bridge = activity.getBridge();
        assertEquals("https://localhost", shadowOf(bridge.getWebView()).getLastLoadedUrl());
        String page = new String(bridge.getLocalServer().getJavaScriptInjectedStream(activity.getAssets().open("public/index.html")).readAllBytes());
        // Requires the injected script to begin on the line directly after <head>.
        assertTrue(page.contains("<head>\n<script"));
    }
}
