package me.dm7.barcodescanner.zxing;

public final class R {
    public final static class layout {
        public final static int merge_camera_preview_view_finder = 0x7f040076;
    }

    public final static class color {
        public final static int viewfinder_border = 0x7f0c008e;
        public final static int viewfinder_laser = 0x7f0c008f;
        public final static int viewfinder_mask = 0x7f0c0090;
    }

    public final static class integer {
        public final static int viewfinder_border_length = 0x7f090000;
        public final static int viewfinder_border_width = 0x7f090001;
    }

    public final static class id {
        public final static int camera_preview = 0x7f0e01f4;
        public final static int view_finder_view = 0x7f0e01f5;
    }
}
