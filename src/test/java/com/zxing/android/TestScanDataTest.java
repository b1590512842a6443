/*
 * Runs under Robolectric and checks two things. TestScanData.getResult must print a scanned
 * sign-in URL's fields only when the admin coordinates are present, and print a refusal otherwise.
 * A fixed numeric id and a library layout must still resolve to their resource names.
 */
package com.zxing.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.tordeno.R;

@RunWith(RobolectricTestRunner.class)
public class TestScanDataTest {

    /**
     * Swaps System.out for a UTF-8 buffer so the printed text can be checked; finally restores the
     * old stream even if getResult throws, and decoding with the same charset keeps the Chinese
     * labels intact.
     */
    private static String print(String payload) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            TestScanData.getResult(payload);
        } finally {
            System.setOut(old);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void parsesAnOrganisersPayloadAndRefusesAnyOther() throws Exception {
        // The expected line fixes the order getResult prints in (missionId, longitude, latitude,
        // mark, signrandstamp), which differs from the order in the query.
        String printed = print("http://h/signIn.do?admin_longitude=113.5&admin_latitude=22.25&missionId=42&mark=1&signrandstamp=77");
        assertTrue(printed, printed.contains("missionId：42  经度：113.5  纬度：22.25  mark：1  signrandstamp：77"));
        String other = print("http://h/signIn.do?missionId=42&mark=1");
        assertTrue(other, other.contains("非管理员生成的二维码"));
    }

    @Test
    public void numericIdsOfTheCodeResolveToTheirResources() {
        // Pins the literal value, so any change that moves R.id.iv_back's generated id fails here.
        assertEquals(2131755252, R.id.iv_back);
        assertEquals("iv_back", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(2131755252));
        assertEquals("cylavio_banner",
                RuntimeEnvironment.getApplication().getResources().getResourceEntryName(com.cylavio.wenldbanner.R.layout.cylavio_banner));
    }
}
