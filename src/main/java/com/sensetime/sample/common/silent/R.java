package com.sensetime.sample.common.silent;

/**
 * Integer resource identifiers for this sample module, with one nested holder per resource type,
 * as in an Android R class. Each value must equal the identifier in the packaged resource table,
 * or lookups return another resource or throw Resources.NotFoundException.
 */
public final class R {
    /**
     * Private so the holder is never instantiated. Only its static fields are meant to be read.
     */
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        /**
         * These fields are not final, so they are not compile-time constants. They cannot be
         * switch case labels, and any code may reassign them at runtime.
         */
        public static int anim_rotate = 2130771980;
    }

    public static final class color {
        private color() {
        }

        /**
         * Color ids are resolved through the Resources of a Context, so themed or night variants
         * apply when defined.
         */
        public static int common_light_gray = 2131034163;
        public static int common_silent_dark_blue = 2131034164;
        public static int common_silent_dark_gray = 2131034165;
        public static int common_silent_ginger_yellow = 2131034166;
        public static int common_silent_light_gray = 2131034167;
        public static int common_silent_light_gray_text = 2131034168;
        public static int common_silent_light_warm_gray = 2131034169;
        public static int common_silent_little_dark_gray = 2131034170;
        public static int common_silent_transparent_ginger_yellow = 2131034171;
    }

    public static final class dimen {
        private dimen() {
        }

        /**
         * Dimension ids. Reading them through Resources converts the stored unit to pixels for the
         * current screen density.
         */
        public static int common_silent_margin_screen_edge = 2131099731;
        public static int common_silent_text_size_large = 2131099732;
        public static int common_text_size_normal = 2131099733;
    }

    public static final class drawable {
        private drawable() {
        }

        /**
         * Drawable ids. The numbering jumps between the loading icon and the back icon, so ids
         * within a type need not be consecutive.
         */
        public static int common_silent_bg_toast = 2131165283;
        public static int common_silent_ic_loading = 2131165284;
        public static int ic_common_silent_back = 2131165311;
        public static int ic_common_silent_footer = 2131165312;
    }

    public static final class id {
        private id() {
        }

        /**
         * View ids. findViewById returns null when the id does not occur in the inflated layout,
         * so each id must exist in the layout that uses it.
         */
        public static int btn_action = 2131230817;
        public static int camera_preview = 2131230819;
        public static int img_back = 2131230874;
        public static int img_loading = 2131230875;
        public static int img_sensetime = 2131230876;
        public static int layout_silent_liveness = 2131230883;
        public static int layout_title = 2131230884;
        public static int line = 2131230887;
        public static int overlay_silent = 2131230907;
        public static int tips = 2131230989;
        public static int txt_signature = 2131231003;
        public static int txt_title = 2131231004;
        public static int txt_toast_message = 2131231005;
    }

    public static final class layout {
        private layout() {
        }

        /**
         * Layout ids are passed to setContentView or a LayoutInflater. Their names must match the
         * resource file names.
         */
        public static int common_activity_liveness_silent = 2131427361;
        public static int common_silent_foot_bar = 2131427362;
        public static int common_silent_title_bar = 2131427363;
        public static int common_silent_toast_view = 2131427364;
    }

    public static final class raw {
        private raw() {
        }

        /**
         * Raw resource qingkaojinpingmu, read as a stream through openRawResource with this id.
         */
        public static int qingkaojinpingmu = 2131558400;
    }

    public static final class string {
        private string() {
        }

        /**
         * String ids are resolved through getString, which picks the text for the current locale.
         */
        public static int cloud_request_success = 2131623973;
        public static int common_detecting = 2131623974;
        public static int common_face_too_close = 2131623975;
        public static int common_face_too_far = 2131623976;
        public static int common_light_too_dark = 2131623977;
        public static int common_silent_detect_again = 2131623978;
        public static int common_silent_error_action_over = 2131623979;
        public static int common_silent_error_alignment_model_not_found = 2131623980;
        public static int common_silent_error_anti_spoofing_model_not_found = 2131623981;
        public static int common_silent_error_api_key_secret = 2131623982;
        public static int common_silent_error_camera_init_fail = 2131623983;
        public static int common_silent_error_capability_not_support = 2131623984;
        public static int common_silent_error_check_config_fail = 2131623985;
        public static int common_silent_error_check_license_fail = 2131623986;
        public static int common_silent_error_check_model_fail = 2131623987;
        public static int common_silent_error_detection_model_not_found = 2131623988;
        public static int common_silent_error_distance_param_invalid = 2131623989;
        public static int common_silent_error_error_no_listener_set = 2131623990;
        public static int common_silent_error_error_server = 2131623991;
        public static int common_silent_error_error_time_out = 2131623992;
        public static int common_silent_error_face_covered = 2131623993;
        public static int common_silent_error_frame_select_model_not_found = 2131623994;
        public static int common_silent_error_interactive_detection_fail = 2131623995;
        public static int common_silent_error_invalid_arguments = 2131623996;
        public static int common_silent_error_license_expire = 2131623997;
        public static int common_silent_error_license_file_not_found = 2131623998;
        public static int common_silent_error_license_package_name_mismatch = 2131623999;
        public static int common_silent_error_model_expire = 2131624000;
        public static int common_silent_error_model_file_not_found = 2131624001;
        public static int common_silent_error_no_internet_permission = 2131624002;
        public static int common_silent_error_platform_not_support = 2131624003;
        public static int common_silent_error_sdk_not_match = 2131624004;
        public static int common_silent_error_server_timeout = 2131624005;
        public static int common_silent_error_wrong_state = 2131624006;
        public static int common_silent_liveness = 2131624007;
        public static int common_silent_no_camera_permission = 2131624008;
        public static int common_silent_no_permissions = 2131624009;
        public static int common_silent_prefix_of_signature = 2131624010;
        public static int common_tracking_covered = 2131624011;
        public static int common_tracking_covered_brow = 2131624012;
        public static int common_tracking_covered_eye = 2131624013;
        public static int common_tracking_covered_mouth = 2131624014;
        public static int common_tracking_covered_nose = 2131624015;
        public static int common_tracking_missed = 2131624016;
        public static int common_tracking_out_of_bound = 2131624017;
        public static int common_txt_back = 2131624018;
        public static int error_api_key_disabled = 2131624027;
        public static int error_api_key_expired = 2131624028;
        public static int error_api_key_invalid = 2131624029;
        public static int error_api_key_missing = 2131624030;
        public static int error_app_sign_invalid = 2131624031;
        public static int error_app_sign_missing = 2131624032;
        public static int error_bundle_id_disabled = 2131624033;
        public static int error_bundle_id_invalid = 2131624034;
        public static int error_bundle_id_missing = 2131624035;
        public static int error_daily_rate_limit_exceeded = 2131624036;
        public static int error_other_internal_error = 2131624037;
        public static int error_permission_denied = 2131624038;
        public static int error_signature_invalid = 2131624039;
    }
}
