package com.brivevel.pmsg.nearme.hj;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_launcher=0x7f050003;
    }

    public static final class id {
        public static final int exit=0x7f060038;
        public static final int info=0x7f06003e;
        public static final int login=0x7f060048;
        public static final int logout=0x7f06004b;
        public static final int pay=0x7f060055;
    }

    public static final class layout {
        public static final int activity_main=0x7f070000;
    }

    public static final class string {
        public static final int app_name=0x7f090001;
    }

    public static final class style {
        private style() {
        }

        public static final int AppBaseTheme=0x7f0c0005;
        public static final int AppTheme=0x7f0c0006;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int activity_horizontal_margin=0x7f05004a;
        public static final int activity_vertical_margin=0x7f05004b;
    }

}
