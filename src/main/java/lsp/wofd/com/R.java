package lsp.wofd.com;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int OrangeRed=0x7f04000d;
        public static final int all_black=0x7f040005;
        public static final int all_white=0x7f040004;
        public static final int brownish=0x7f040007;
        public static final int coolBlue=0x7f04000c;
        public static final int cool_grey=0x7f040006;
        public static final int darkBrown=0x7f04000b;
        public static final int darkOrange=0x7f04000a;
        public static final int gold1=0x7f040010;
        public static final int litghBlue=0x7f040009;
        public static final int litghGreen=0x7f04000e;
        public static final int magenta=0x7f04000f;
        public static final int milgreen=0x7f040008;
        public static final int siena1=0x7f040011;
        public static final int solid_blue=0x7f040001;
        public static final int solid_green=0x7f040002;
        public static final int solid_red=0x7f040000;
        public static final int solid_yellow=0x7f040003;
    }
    public static final class drawable {
        public static final int blue=0x7f020002;
        public static final int green=0x7f020003;
        public static final int icon=0x7f020000;
        public static final int red=0x7f020001;
        public static final int screen_background_black=0x7f020005;
        public static final int translucent_background=0x7f020006;
        public static final int transparent_background=0x7f020007;
        public static final int yellow=0x7f020004;
    }
    public static final class id {
        public static final int adView=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int Bot_Message=0x7f050007;
        public static final int Go_for_it=0x7f050001;
        public static final int May_be=0x7f050003;
        public static final int No_Way=0x7f050002;
        public static final int Top_Message=0x7f050006;
        public static final int Very_doubtful=0x7f050005;
        public static final int Yes=0x7f050004;
        public static final int app_name=0x7f050000;
    }
}
