package org.tordeno.volunteer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.tordeno.App;
import org.tordeno.R;

@RunWith(RobolectricTestRunner.class)
public class MissionTest {

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void probe() throws Exception {
        MainActivity main = App.open(MainActivity.class);
        App.waitUntil(() -> main.findViewById(R.id.ll1) != null);
        App.click(main, R.id.ll1);
        final MissionTypeActivity list = (MissionTypeActivity) App.next(main);
        App.waitUntil(() -> list.mListDatas.size() > 0);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        System.out.println("PROBE " + rv.getChildCount() + " " + list.mListDatas.size());
        for (int i = 0; i < rv.getChildCount(); i++) {
            System.out.println("PROBE row " + ((TextView) rv.getChildAt(i).findViewById(R.id.tv_des)).getText());
        }
    }
}
