package iq.alkafeel.utils;

public final class R {
    private R() {}

    public static final class id_2 {
        private id_2() {}

        public static int appBarSliding = 2131361961;
        public static int attachment_image = 2131361999;
        public static int backView = 2131362025;
        public static int cancelImage = 2131362084;
        public static int ccc = 2131362102;
        public static int download = 2131362278;
        public static int downloadArrow = 2131362279;
        public static int downloadContainer = 2131362281;
        public static int flingLayout = 2131362472;
        public static int imageView = 2131362545;
        public static int parentCard = 2131362925;
        public static int progressCircular = 2131362991;
        public static int progress_background = 2131362993;
        public static int retry = 2131363046;
        public static int root = 2131363057;
        public static int share = 2131363168;
        public static int slidingImagesView = 2131363194;
        public static int viewPager = 2131363619;
    }

    public static final class layout {
        private layout() {}

        public static int item_view_pager = 2131558566;
        public static int kfhp_activity_sliding_images = 2131558569;
        public static int kfhp_fragment_sliding_image = 2131558570;
        public static int kfhp_item_attachment_simple = 2131558572;
        public static int view_grop = 2131558903;
    }

    public static final class style {
        private style() {}

        public static int transparent = 2132018456;
    }
}
