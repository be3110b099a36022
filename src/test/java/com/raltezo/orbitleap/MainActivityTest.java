/*
 * Launches MainActivity under Robolectric, checks its web view points at the local origin, then
 * serves the root page straight from the bridge's local server and checks that the page refers to
 * nativeBridge.
 */
package com.raltezo.orbitleap;

import static org.junit.Assert.*;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import java.lang.reflect.Proxy;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Test
    public void launchShowsTheWebApp() throws Exception
    {
        var bridge = Robolectric.setupActivity(MainActivity.class).getBridge();
        assertEquals("https://localhost", bridge.getWebView().getUrl());
        // Fake request: getUrl returns the root address, and every other method returns an empty
        // map, such as the request headers.
        var request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class},
            (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://localhost/") : Map.of());
        var page = bridge.getLocalServer().shouldInterceptRequest(request).getData().readAllBytes();
        assertTrue(new String(page).contains("nativeBridge"));
    }
}
