package com.bravitor.u8;

public final class R {
    private R() {}

    public static final class style {
        public static final int AppBaseTheme=0x7f0c0005;
        public static final int AppTheme=0x7f0c0006;
        public static final int JHActivityDialogCloseTheme=0x7f0c00a5;
        public static final int JHActivityDialogTheme=0x7f0c00a6;
        public static final int MyDialogStyle=0x7f0c00a7;
        public static final int PopWindowAnimStyle=0x7f0c00b6;
        public static final int SplashStyle=0x7f0c00c5;
        public static final int SplashStyle2=0x7f0c00c6;

        private style() {}
    }

    public static final class string {
        public static final int jh_prompt=0x7f0b0020;
        public static final int jh_prompt1=0x7f0b0021;
        public static final int jh_prompt2=0x7f0b0022;
        public static final int jh_prompt3=0x7f0b0023;
        public static final int jh_user=0x7f0b0024;

        private string() {}
    }

    public static final class mipmap {
        public static final int dialog_loading_img=0x7f0a0000;
        public static final int loading_icon=0x7f0a0001;

        private mipmap() {}
    }

    public static final class layout {
        public static final int addiction_activity=0x7f09001c;
        public static final int dialog_loading=0x7f09001d;
        public static final int jh_activity_dialog=0x7f09001e;
        public static final int jh_activity_no_real_name=0x7f09001f;
        public static final int jh_activity_prompt_dialog=0x7f090020;
        public static final int jh_activity_prompt_exit_dialog=0x7f090021;
        public static final int jh_activity_splash=0x7f090022;
        public static final int jh_activity_state=0x7f090023;
        public static final int jh_activity_text_dialog=0x7f090024;

        private layout() {}
    }

    public static final class id {
        public static final int bt_exit=0x7f070021;
        public static final int bt_no=0x7f070022;
        public static final int bt_real_name=0x7f070023;
        public static final int bt_yes=0x7f070024;
        public static final int dialog_loading_view=0x7f07002f;
        public static final int progressBar1=0x7f070052;
        public static final int rl_BaffDialog=0x7f070058;
        public static final int tipTextView=0x7f07007a;
        public static final int tv_content=0x7f070080;
        public static final int tv_content1=0x7f070081;
        public static final int tv_content2=0x7f070082;
        public static final int tv_title=0x7f070083;
        public static final int web=0x7f070087;

        private id() {}
    }

    public static final class drawable {
        public static final int dialog_loading=0x7f060053;
        public static final int ic_launcher=0x7f060054;
        public static final int jh_blue_r5_bg=0x7f060055;
        public static final int jh_gray_r5_bg=0x7f060056;
        public static final int jh_splash=0x7f060057;
        public static final int jh_white_r5_bg=0x7f060058;
        public static final int loading_bg=0x7f060059;
        public static final int popup_bg=0x7f060066;

        private drawable() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f05004a;
        public static final int activity_vertical_margin=0x7f05004b;

        private dimen() {}
    }

    public static final class anim {
        public static final int dialog_enter=0x7f01000a;
        public static final int dialog_exit=0x7f01000b;

        private anim() {}
    }
}
