/*
 * Wires the views of MainFragment3's layout into its fields and sends taps on nine of them to its
 * single onViewClicked method. The constructor looks up each view in the given source view by
 * resource id, casts it to the field's type and stores it on the target. Clickable views are also
 * kept in this class's own view fields so their listeners can be removed later. unbind reverses
 * this: it nulls the target's view fields, detaches each stored listener and drops the reference
 * to the target. The constructor runs once, and unbind may then run only once per instance.
 */
package org.tordeno.volunteer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordeno.R;

/**
 * @file: org.tordeno.volunteer.ui.fragment.MainFragment3_ViewBinding.java
 */

public class MainFragment3_ViewBinding implements Unbinder {
	/**
	 * Fragment whose fields are filled in; unbind sets it to null, and that null is how a second
	 * unbind is detected.
	 */
	private MainFragment3 target;

	/**
	 * Keeps the view whose click listener the constructor set, so unbind can clear that listener
	 * later; each view field below is kept for the same reason.
	 */
	private View view2131296381;

	private View view2131296377;

	private View view2131296383;

	private View view2131296380;

	private View view2131296382;

	private View view2131296421;

	private View view2131296423;

	private View view2131296424;

	private View view2131296643;

	/**
	 * Runs on the UI thread. Each findRequired lookup throws an exception carrying the quoted
	 * description if the id is missing from source, and castView does the same if the view is not
	 * of the stated type. So a layout change that drops or retypes one of these views fails here
	 * rather than later.
	 */
	@UiThread
	public MainFragment3_ViewBinding(MainFragment3 target, View source) {
		this.target = target;

		View view;
		target.mIvActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'mIvActivity'", ImageView.class);
		target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
		// This row is both stored in a field and made clickable, so it is fetched once as a plain
		// View and then cast, instead of going through findRequiredViewAsType.
		view = Utils.findRequiredView(source, R.id.rl_me_activity, "field 'mRlMeActivity' and method 'onViewClicked'");
		target.mRlMeActivity = Utils.castView(view, R.id.rl_me_activity, "field 'mRlMeActivity'", RelativeLayout.class);
		view2131296381 = view;
		// DebouncingOnClickListener drops taps that follow too closely on one already handled, so
		// a quick double tap reaches onViewClicked once. Every listener passes on the tapped view,
		// so onViewClicked must tell the rows apart by the view it receives.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mIvMeMsg = Utils.findRequiredViewAsType(source, R.id.iv_me_hdgl, "field 'mIvMeMsg'", ImageView.class);
		target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.rl_me_msg, "field 'mRlMeMsg' and method 'onViewClicked'");
		target.mRlMeMsg = Utils.castView(view, R.id.rl_me_msg, "field 'mRlMeMsg'", RelativeLayout.class);
		view2131296377 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mIvRecod = Utils.findRequiredViewAsType(source, R.id.iv_recod, "field 'mIvRecod'", ImageView.class);
		target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'mImageView3'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.rl_me_recod, "field 'mRlMeRecod' and method 'onViewClicked'");
		target.mRlMeRecod = Utils.castView(view, R.id.rl_me_recod, "field 'mRlMeRecod'", RelativeLayout.class);
		view2131296383 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mIvRevise = Utils.findRequiredViewAsType(source, R.id.iv_revise, "field 'mIvRevise'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.rl_revise, "field 'mRlRevise' and method 'onViewClicked'");
		target.mRlRevise = Utils.castView(view, R.id.rl_revise, "field 'mRlRevise'", RelativeLayout.class);
		view2131296380 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
		target.mImageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'mImageView4'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.rl_setting, "field 'mRlSetting' and method 'onViewClicked'");
		target.mRlSetting = Utils.castView(view, R.id.rl_setting, "field 'mRlSetting'", RelativeLayout.class);
		view2131296382 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.image_center, "field 'mImageCenter' and method 'onViewClicked'");
		target.mImageCenter = Utils.castView(view, R.id.image_center, "field 'mImageCenter'", ImageView.class);
		view2131296421 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_online, "field 'mRlOnline' and method 'onViewClicked'");
		target.mRlOnline = Utils.castView(view, R.id.rl_online, "field 'mRlOnline'", RelativeLayout.class);
		view2131296423 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
		target.mTvFlagUpdateUnread = Utils.findRequiredViewAsType(source, R.id.tv_flag_update_unread, "field 'mTvFlagUpdateUnread'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_update, "field 'mRlUpdate' and method 'onViewClicked'");
		target.mRlUpdate = Utils.castView(view, R.id.rl_update, "field 'mRlUpdate'", RelativeLayout.class);
		view2131296424 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mTvVersioncode = Utils.findRequiredViewAsType(source, R.id.tv_versioncode, "field 'mTvVersioncode'", TextView.class);
		// ll_login only gets a click listener and has no field on the target, so unbind clears its
		// listener but nulls no field for it.
		view = Utils.findRequiredView(source, R.id.ll_login, "method 'onViewClicked'");
		view2131296643 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	/**
	 * Calling this a second time throws IllegalStateException, because target is already null by
	 * then.
	 */
	@Override
	@CallSuper
	public void unbind() {
		MainFragment3 target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling these fields means the fragment no longer holds references to the bound views.
		target.mIvActivity = null;
		target.mImageView2 = null;
		target.mRlMeActivity = null;
		target.mIvMeMsg = null;
		target.mImageView = null;
		target.mRlMeMsg = null;
		target.mIvRecod = null;
		target.mImageView3 = null;
		target.mRlMeRecod = null;
		target.mIvRevise = null;
		target.mRlRevise = null;
		target.mIvSetting = null;
		target.mImageView4 = null;
		target.mRlSetting = null;
		target.mImageCenter = null;
		target.mRlOnline = null;
		target.mTvUpdate = null;
		target.mTvFlagUpdateUnread = null;
		target.mRlUpdate = null;
		target.mTvVersioncode = null;

		// The listeners are removed from the views themselves. Each anonymous listener holds the
		// target fragment, which would otherwise stay reachable from the views.
		view2131296381.setOnClickListener(null);
		view2131296381 = null;
		view2131296377.setOnClickListener(null);
		view2131296377 = null;
		view2131296383.setOnClickListener(null);
		view2131296383 = null;
		view2131296380.setOnClickListener(null);
		view2131296380 = null;
		view2131296382.setOnClickListener(null);
		view2131296382 = null;
		view2131296421.setOnClickListener(null);
		view2131296421 = null;
		view2131296423.setOnClickListener(null);
		view2131296423 = null;
		view2131296424.setOnClickListener(null);
		view2131296424 = null;
		view2131296643.setOnClickListener(null);
		view2131296643 = null;
	}
}
