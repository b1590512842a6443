package org.tordeno.volunteer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.tordeno.App;
import org.tordeno.R;

@RunWith(RobolectricTestRunner.class)
public class MineMsgTest {

    @Test
    public void explore() throws Exception {
        App.login();
        MainActivity main = App.open(MainActivity.class);
        main.mMainFragment3.getView().findViewById(R.id.rl_me_msg).performClick();
        App.idle();
        final Activity msg = App.next(main);
        System.out.println("NEXT " + msg);
        App.idleFor(2000);
        for (Fragment f : ((MineMsgActivity) msg).getSupportFragmentManager().getFragments()) {
            System.out.println("FRAG " + f + " view=" + f.getView());
        }
        App.screenshot(msg, "minemsg");
    }
}
