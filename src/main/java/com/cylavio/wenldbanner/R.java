package com.cylavio.wenldbanner;

public final class R {
    public static final class attr {
        public static final int canLoop = 2130772386;
        public static final int canTurn = 2130772802;
        public static final int autoTurnTime = 2130772803;
        public static final int scrollDuration = 2130772804;
        public static final int isTouchScroll = 2130772805;
        public static final int reverse = 2130772806;
    }

    public static final class id {
        public static final int vp_cylavio_banner = 2131755881;
        public static final int tag = 2131755050;
    }

    public static final class layout {
        public static final int default_indicator = 2130968657;
        public static final int cylavio_banner = 2130968814;
    }

    public static final class mipmap {
        public static final int ic_page_indicator = 2130903040;
        public static final int ic_page_indicator_focused = 2130903041;
    }

    public static final class string {
        public static final int app_name = 2131296359;
    }

    public static final class styleable {
        public static final int[] cylavioBanner = new int[] {
            2130772386, 2130772802, 2130772803, 2130772804, 2130772805, 2130772806
        };
        public static final int cylavioBanner_canLoop = 0;
        public static final int cylavioBanner_canTurn = 1;
        public static final int cylavioBanner_autoTurnTime = 2;
        public static final int cylavioBanner_scrollDuration = 3;
        public static final int cylavioBanner_isTouchScroll = 4;
        public static final int cylavioBanner_reverse = 5;
    }

}
