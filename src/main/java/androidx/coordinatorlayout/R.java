package androidx.coordinatorlayout;

public final class R {
    private R() {}

    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130968888;
        public static final int keylines = 2130969188;
        public static final int layout_anchor = 2130969199;
        public static final int layout_anchorGravity = 2130969200;
        public static final int layout_behavior = 2130969201;
        public static final int layout_dodgeInsetEdges = 2130969253;
        public static final int layout_insetEdge = 2130969264;
        public static final int layout_keyline = 2130969265;
        public static final int statusBarBackground = 2130969706;

        private attr() {}
    }

    public static final class id {
        public static final int bottom = 2131361903;
        public static final int end = 2131362095;
        public static final int left = 2131362282;
        public static final int none = 2131362436;
        public static final int right = 2131362489;
        public static final int start = 2131362586;
        public static final int top = 2131362639;

        private id() {}
    }

    public static final class style {
        public static final int Widget_Support_CoordinatorLayout = 2132018286;

        private style() {}
    }

    public static final class styleable {
        public static final int[] CoordinatorLayout = new int[] {
            2130969188, 2130969706
        };
        public static final int[] CoordinatorLayout_Layout = new int[] {
            16842931, 2130969199, 2130969200, 2130969201, 2130969253, 2130969264, 2130969265
        };
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;

        private styleable() {}
    }
}
