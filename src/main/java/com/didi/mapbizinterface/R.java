package com.didi.mapbizinterface;

public final class R {
    public static final class id {
        public static final int auto = 0x7f090092 ;
        public static final int button = 0x7f090114 ;
        public static final int center = 0x7f090182 ;
        public static final int classic = 0x7f0901a8 ;
        public static final int none = 0x7f0905d0 ;
        public static final int normal = 0x7f0905d1 ;
        public static final int radio = 0x7f09067c ;
        public static final int standard = 0x7f0907a0 ;
        public static final int text = 0x7f0907f2 ;
        public static final int text2 = 0x7f0907f3 ;
        public static final int slide = 0x7f09077e ;
        public static final int match_parent = 0x7f090580 ;
        public static final int wrap_content = 0x7f090a6c ;
    }
    public static final class string {
        public static final int app_name = 0x7f110096;
    }
}
