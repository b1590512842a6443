package com.cylavio.wenldbanner.helper;

import com.cylavio.wenldbanner.AutoTurnViewPager;
import com.cylavio.wenldbanner.DefaultPageIndicator;

import java.util.List;

/**
 * Ties a banner pager to its dot indicator: the pager shows one page per item of the list, and
 * the indicator marks the item of the page on screen.
 */
public class UIContact {

    private final AutoTurnViewPager mPager;
    private final DefaultPageIndicator mIndicator;

    private UIContact(AutoTurnViewPager pager, DefaultPageIndicator indicator) {
        mPager = pager;
        mIndicator = indicator;
    }

    public static UIContact with(AutoTurnViewPager pager, DefaultPageIndicator indicator) {
        return new UIContact(pager, indicator);
    }

    public <T> void setData(List<T> datas) {
        mPager.bindIndicator(mIndicator);
        mPager.setData(datas);
    }
}
