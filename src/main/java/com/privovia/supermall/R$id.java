/*
 * Holds 1363 named int constants, each a fixed identifier that other code can use by name instead
 * of by number. No method computes anything at run time. The one behaviour that matters is that
 * the fields are compile-time constants, so Java copies their values into any class that reads
 * them. The values run without a gap from 0x7f0a0000 to 0x7f0a0552. They follow the order of the
 * names sorted by character code, so a name's position in the list fixes its value. The private
 * constructor and the final modifier leave the class as a namespace that holds only these
 * constants.
 */
package com.privovia.supermall;

/**
 * Marking the class final stops subclassing, and the private constructor stops instantiation. The
 * only way to use the class is the static form, such as R$id.close. Because every field is static
 * final int with a literal initializer, each is a constant expression. It can appear as a case
 * label in a switch or inside another constant's initializer. Any class compiled against it stores
 * the number itself rather than a link to this field.
 */
public final class R$id {
	/**
	 * The lower 16 bits of this first value are zero. Each later constant adds exactly one, so the
	 * entry at zero-based position i holds 0x7f0a0000 + i. This one is 2131361792 in decimal. The
	 * top byte is 0x7f, which is below 0x80, so the sign bit is clear. Every value in the class is
	 * therefore a positive int, and ordinary signed comparisons, sorting and use as a map key
	 * treat them as the plain increasing numbers shown.
	 */
	public static final int ALT = 0x7f0a0000;
	/**
	 * Names that start with an uppercase letter come before all lowercase ones. Sorting by
	 * character code places 'A' to 'Z' (0x41 to 0x5A) below 'a' to 'z' (0x61 to 0x7A). Case also
	 * decides order inside a name. BOTTOM gets 0x7f0a0001 and still comes before
	 * BaseQuickAdapter_databinding_support, because its second character 'O' (0x4F) is lower than
	 * 'a' (0x61).
	 */
	public static final int BOTTOM = 0x7f0a0001;
	/**
	 * BOTTOM_END comes before BOTTOM_START because 'E' (0x45) is lower than 'S' (0x53). Both come
	 * after BOTTOM because a name that is a strict prefix of another sorts first. The three BOTTOM
	 * names therefore take 0x7f0a0001, 0x7f0a0002 and 0x7f0a0003 in that order.
	 */
	public static final int BOTTOM_END = 0x7f0a0002;
	public static final int BOTTOM_START = 0x7f0a0003;
	/**
	 * These four names share one prefix and differ only in the word after it. They sit together at
	 * positions 4 to 7, that is 0x7f0a0004 to 0x7f0a0007. Each is a separate int. Code that must
	 * tell them apart has to compare against the exact constant, not a range.
	 */
	public static final int BaseQuickAdapter_databinding_support = 0x7f0a0004;
	public static final int BaseQuickAdapter_dragging_support = 0x7f0a0005;
	public static final int BaseQuickAdapter_swiping_support = 0x7f0a0006;
	public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0007;
	/**
	 * CENTER holds 0x7f0a0008, which is 2131361800. The lowercase center further down holds
	 * 0x7f0a00dd, which is 2131362013. Java names are case-sensitive, so these are two separate
	 * constants whose values differ by 213. Using one where the other is expected compiles without
	 * any warning but yields a different identifier.
	 */
	public static final int CENTER = 0x7f0a0008;
	public static final int CTRL = 0x7f0a0009;
	public static final int FUNCTION = 0x7f0a000a;
	/**
	 * FixedBehind and FixedFront come after FUNCTION. The second characters decide the order: 'U'
	 * (0x55) in FUNCTION is lower than 'i' (0x69) in Fixed. The two Fixed names then split on 'B'
	 * (0x42) versus 'F' (0x46). That gives 0x7f0a000b for FixedBehind and 0x7f0a000c for
	 * FixedFront.
	 */
	public static final int FixedBehind = 0x7f0a000b;
	public static final int FixedFront = 0x7f0a000c;
	public static final int LEFT = 0x7f0a000d;
	public static final int META = 0x7f0a000e;
	/**
	 * RIGHT, at 0x7f0a000f, and LEFT, at 0x7f0a000d, are not next to each other because META
	 * (0x7f0a000e) sorts between them. Their lowercase twins, left and right, sit far away at
	 * 0x7f0a0267 and 0x7f0a03af. Each of the four is a separate value.
	 */
	public static final int RIGHT = 0x7f0a000f;
	public static final int SHIFT = 0x7f0a0010;
	public static final int SYM = 0x7f0a0011;
	/**
	 * Scale is 0x7f0a0012, which is 18 in the lower half. The lowercase scale later in the list is
	 * 0x7f0a03cb, which is 971. The two names share their spelling apart from the first letter's
	 * case, yet their values are 953 apart. Each must be referenced by its exact spelling.
	 */
	public static final int Scale = 0x7f0a0012;
	public static final int TOP = 0x7f0a0013;
	public static final int TOP_END = 0x7f0a0014;
	public static final int TOP_START = 0x7f0a0015;
	/**
	 * Translate is the last name that starts with an uppercase letter. The next entry, about_us,
	 * holds 0x7f0a0017, which is position 23. That position confirms that exactly 23 names, from
	 * ALT through Translate, start with a capital. Every lowercase-initial name follows them in
	 * order.
	 */
	public static final int Translate = 0x7f0a0016;
	public static final int about_us = 0x7f0a0017;
	public static final int accessibility_action_clickable_span = 0x7f0a0018;
	/**
	 * The numbered entries from 0 to 31 are sorted as text, not as numbers. Each suffix is
	 * compared one character at a time, so "10" to "19" fall between "1" and "2". Here _0 is
	 * 0x7f0a0019 (25), _1 is 0x7f0a001a and _10 is 0x7f0a001b. Code that computes an entry as the
	 * _0 value plus n would get the wrong constant for any n of 2 or more.
	 */
	public static final int accessibility_custom_action_0 = 0x7f0a0019;
	public static final int accessibility_custom_action_1 = 0x7f0a001a;
	public static final int accessibility_custom_action_10 = 0x7f0a001b;
	public static final int accessibility_custom_action_11 = 0x7f0a001c;
	public static final int accessibility_custom_action_12 = 0x7f0a001d;
	public static final int accessibility_custom_action_13 = 0x7f0a001e;
	public static final int accessibility_custom_action_14 = 0x7f0a001f;
	public static final int accessibility_custom_action_15 = 0x7f0a0020;
	public static final int accessibility_custom_action_16 = 0x7f0a0021;
	public static final int accessibility_custom_action_17 = 0x7f0a0022;
	public static final int accessibility_custom_action_18 = 0x7f0a0023;
	public static final int accessibility_custom_action_19 = 0x7f0a0024;
	/**
	 * Worked case of the text ordering: _2 holds 0x7f0a0025, which is 37. A numeric order would
	 * give it 25 + 2 = 27. The ten entries _10 to _19 took positions 27 to 36 first, which pushes
	 * _2 and every later suffix back by ten places, then more once _20 to _29 are placed.
	 */
	public static final int accessibility_custom_action_2 = 0x7f0a0025;
	public static final int accessibility_custom_action_20 = 0x7f0a0026;
	public static final int accessibility_custom_action_21 = 0x7f0a0027;
	public static final int accessibility_custom_action_22 = 0x7f0a0028;
	public static final int accessibility_custom_action_23 = 0x7f0a0029;
	public static final int accessibility_custom_action_24 = 0x7f0a002a;
	public static final int accessibility_custom_action_25 = 0x7f0a002b;
	public static final int accessibility_custom_action_26 = 0x7f0a002c;
	public static final int accessibility_custom_action_27 = 0x7f0a002d;
	public static final int accessibility_custom_action_28 = 0x7f0a002e;
	public static final int accessibility_custom_action_29 = 0x7f0a002f;
	/**
	 * _3 at 0x7f0a0030 is followed directly by _30 (0x7f0a0031) and _31 (0x7f0a0032), and only
	 * then by _4 at 0x7f0a0033. The block runs from 0x7f0a0019 to 0x7f0a0038, covering 0x38 - 0x19
	 * + 1 = 32 values, one for each suffix from 0 to 31.
	 */
	public static final int accessibility_custom_action_3 = 0x7f0a0030;
	public static final int accessibility_custom_action_30 = 0x7f0a0031;
	public static final int accessibility_custom_action_31 = 0x7f0a0032;
	public static final int accessibility_custom_action_4 = 0x7f0a0033;
	public static final int accessibility_custom_action_5 = 0x7f0a0034;
	public static final int accessibility_custom_action_6 = 0x7f0a0035;
	public static final int accessibility_custom_action_7 = 0x7f0a0036;
	public static final int accessibility_custom_action_8 = 0x7f0a0037;
	/**
	 * _9 closes the numbered block at 0x7f0a0038, position 56. No gaps occur inside the block, so
	 * each of the 32 suffixes maps to a distinct value. The next name, account_manage, continues
	 * at 0x7f0a0039.
	 */
	public static final int accessibility_custom_action_9 = 0x7f0a0038;
	public static final int account_manage = 0x7f0a0039;
	public static final int account_safe = 0x7f0a003a;
	public static final int accounts = 0x7f0a003b;
	/**
	 * The plain name action (0x7f0a003c) comes first among the names that start with "action",
	 * because a strict prefix sorts before any longer name.
	 */
	public static final int action = 0x7f0a003c;
	/**
	 * action0 (0x7f0a003d) comes before action_bar (0x7f0a003e) because the digit '0' (0x30) is
	 * lower than the underscore '_' (0x5F). Any name where a digit follows the shared prefix sorts
	 * ahead of the names where an underscore does.
	 */
	public static final int action0 = 0x7f0a003d;
	public static final int action_bar = 0x7f0a003e;
	public static final int action_bar_activity_content = 0x7f0a003f;
	public static final int action_bar_container = 0x7f0a0040;
	public static final int action_bar_right_clickable_textview = 0x7f0a0041;
	public static final int action_bar_root = 0x7f0a0042;
	public static final int action_bar_spinner = 0x7f0a0043;
	public static final int action_bar_subtitle = 0x7f0a0044;
	public static final int action_bar_title = 0x7f0a0045;
	public static final int action_container = 0x7f0a0046;
	public static final int action_context_bar = 0x7f0a0047;
	public static final int action_divider = 0x7f0a0048;
	public static final int action_image = 0x7f0a0049;
	public static final int action_menu_divider = 0x7f0a004a;
	public static final int action_menu_presenter = 0x7f0a004b;
	public static final int action_mode_bar = 0x7f0a004c;
	public static final int action_mode_bar_stub = 0x7f0a004d;
	public static final int action_mode_close_button = 0x7f0a004e;
	public static final int action_text = 0x7f0a004f;
	/**
	 * actionbar_menu, at 0x7f0a0050, comes after action_text, at 0x7f0a004f. The underscore (0x5F)
	 * in action_text is lower than 'b' (0x62), so every action_ name is placed before
	 * actionbar_menu. The run action_bar to action_text fills 0x3e to 0x4f, which is 18 entries.
	 */
	public static final int actionbar_menu = 0x7f0a0050;
	public static final int actions = 0x7f0a0051;
	/**
	 * actionsLayout (0x7f0a0052) comes before actions_page_indicator (0x7f0a0053) because
	 * uppercase 'L' (0x4C) is lower than '_' (0x5F). A camelCase name therefore sorts ahead of a
	 * snake_case name that shares its stem. This explains why the two naming styles interleave all
	 * through the list instead of forming two separate blocks.
	 */
	public static final int actionsLayout = 0x7f0a0052;
	public static final int actions_page_indicator = 0x7f0a0053;
	public static final int activity_chooser_view_content = 0x7f0a0054;
	public static final int add = 0x7f0a0055;
	public static final int add2chart = 0x7f0a0056;
	public static final int addFriendCheck = 0x7f0a0057;
	public static final int addManagerList = 0x7f0a0058;
	public static final int add_buddy = 0x7f0a0059;
	public static final int add_friend = 0x7f0a005a;
	public static final int add_manager = 0x7f0a005b;
	public static final int address = 0x7f0a005c;
	public static final int addressList = 0x7f0a005d;
	public static final int addressTxt = 0x7f0a005e;
	public static final int afterAmount = 0x7f0a005f;
	/**
	 * aggre (0x7f0a0060) and aggre2 (0x7f0a0061) are adjacent because the shorter name is a prefix
	 * of the longer. A trailing digit keeps the pair together, as with arraw and arraw2 further
	 * on.
	 */
	public static final int aggre = 0x7f0a0060;
	public static final int aggre2 = 0x7f0a0061;
	public static final int album_layout = 0x7f0a0062;
	public static final int alertTitle = 0x7f0a0063;
	public static final int ali_avater = 0x7f0a0064;
	public static final int ali_bind = 0x7f0a0065;
	public static final int ali_selected = 0x7f0a0066;
	public static final int alias = 0x7f0a0067;
	public static final int all = 0x7f0a0068;
	public static final int all_get = 0x7f0a0069;
	public static final int all_order = 0x7f0a006a;
	public static final int all_prohibit_red_bean = 0x7f0a006b;
	public static final int all_red_bean_detail = 0x7f0a006c;
	public static final int allsize_textview = 0x7f0a006d;
	public static final int always = 0x7f0a006e;
	public static final int amount = 0x7f0a006f;
	public static final int announce_container = 0x7f0a0070;
	public static final int announce_content = 0x7f0a0071;
	public static final int announcementList = 0x7f0a0072;
	public static final int announcement_content = 0x7f0a0073;
	public static final int announcement_count = 0x7f0a0074;
	public static final int announcement_op = 0x7f0a0075;
	public static final int answer = 0x7f0a0076;
	public static final int app_bar_layout = 0x7f0a0077;
	public static final int app_name = 0x7f0a0078;
	public static final int apply_time = 0x7f0a0079;
	public static final int appsize_textview = 0x7f0a007a;
	public static final int area_tv = 0x7f0a007b;
	public static final int arraw = 0x7f0a007c;
	public static final int arraw2 = 0x7f0a007d;
	/**
	 * arrow_2 to arrow_5 take 0x7f0a007e to 0x7f0a0081. These suffixes are single digits, so the
	 * text order matches the numeric order here, unlike the accessibility block. The value for
	 * arrow_n is 0x7f0a007c + n only inside this run, and only because no arrow_1 entry exists.
	 */
	public static final int arrow_2 = 0x7f0a007e;
	public static final int arrow_3 = 0x7f0a007f;
	public static final int arrow_4 = 0x7f0a0080;
	public static final int arrow_5 = 0x7f0a0081;
	public static final int assist_my_location = 0x7f0a0082;
	public static final int async = 0x7f0a0083;
	public static final int audio = 0x7f0a0084;
	public static final int audioRecord = 0x7f0a0085;
	public static final int audioTextSwitchLayout = 0x7f0a0086;
	public static final int auto = 0x7f0a0087;
	public static final int auto_focus = 0x7f0a0088;
	public static final int autonavi_mapView = 0x7f0a0089;
	public static final int avater = 0x7f0a008a;
	public static final int avater_layout = 0x7f0a008b;
	public static final int avater_right = 0x7f0a008c;
	public static final int back = 0x7f0a008d;
	public static final int backIcon = 0x7f0a008e;
	public static final int background = 0x7f0a008f;
	public static final int baidu = 0x7f0a0090;
	public static final int baiduMap = 0x7f0a0091;
	public static final int bankName = 0x7f0a0092;
	public static final int bank_card_type = 0x7f0a0093;
	public static final int bank_num = 0x7f0a0094;
	public static final int barrier = 0x7f0a0095;
	public static final int beginning = 0x7f0a0096;
	public static final int billType = 0x7f0a0097;
	public static final int bind_intro = 0x7f0a0098;
	public static final int bind_phone = 0x7f0a0099;
	public static final int bind_result = 0x7f0a009a;
	public static final int black_list = 0x7f0a009b;
	public static final int blocking = 0x7f0a009c;
	/**
	 * bottom is 0x7f0a009d, which is 157, while BOTTOM near the top is 0x7f0a0001. The same holds
	 * for center/CENTER, left/LEFT, right/RIGHT, top/TOP and scale/Scale: each pair holds two
	 * different values. A switch can list both members of a pair as separate cases without a
	 * duplicate-label error.
	 */
	public static final int bottom = 0x7f0a009d;
	public static final int bottomLine = 0x7f0a009e;
	public static final int bottom_bar = 0x7f0a009f;
	public static final int bottom_iv = 0x7f0a00a0;
	public static final int bottom_tv = 0x7f0a00a1;
	public static final int bri_rev = 0x7f0a00a2;
	public static final int bri_send = 0x7f0a00a3;
	public static final int btNumber = 0x7f0a00a4;
	/**
	 * btnAdd (0x7f0a00a6) to btnSubmit (0x7f0a00aa) all come before btn_again (0x7f0a00ab). The
	 * capital letter after "btn" is lower than '_'. This splits the names starting with "btn" into
	 * a camelCase run of five and an underscore run of twenty-one that follows.
	 */
	public static final int btn = 0x7f0a00a5;
	public static final int btnAdd = 0x7f0a00a6;
	public static final int btnAlSelected = 0x7f0a00a7;
	public static final int btnCancel = 0x7f0a00a8;
	public static final int btnSelect = 0x7f0a00a9;
	public static final int btnSubmit = 0x7f0a00aa;
	public static final int btn_again = 0x7f0a00ab;
	public static final int btn_aggree = 0x7f0a00ac;
	public static final int btn_back = 0x7f0a00ad;
	/**
	 * btnCancel (0x7f0a00a8) and btn_cancel (0x7f0a00ae) are different identifiers, as are
	 * btnSubmit (0x7f0a00aa) and btn_submit (0x7f0a00bf). Each pair differs only in case and
	 * separator. Code written against one will not match an identifier compared against the other.
	 */
	public static final int btn_cancel = 0x7f0a00ae;
	public static final int btn_change = 0x7f0a00af;
	public static final int btn_complete = 0x7f0a00b0;
	public static final int btn_confirm = 0x7f0a00b1;
	public static final int btn_flash = 0x7f0a00b2;
	public static final int btn_folder = 0x7f0a00b3;
	public static final int btn_login = 0x7f0a00b4;
	public static final int btn_login_by_pwd = 0x7f0a00b5;
	public static final int btn_next = 0x7f0a00b6;
	public static final int btn_ok = 0x7f0a00b7;
	public static final int btn_op = 0x7f0a00b8;
	public static final int btn_open = 0x7f0a00b9;
	public static final int btn_preview = 0x7f0a00ba;
	public static final int btn_recharge = 0x7f0a00bb;
	public static final int btn_refuse = 0x7f0a00bc;
	public static final int btn_return = 0x7f0a00bd;
	public static final int btn_send = 0x7f0a00be;
	public static final int btn_submit = 0x7f0a00bf;
	public static final int btn_today = 0x7f0a00c0;
	public static final int btn_upload = 0x7f0a00c1;
	/**
	 * The buttonXxx names (0x7f0a00c2 to 0x7f0a00c6) again come before button_capture
	 * (0x7f0a00c7). Inside the camelCase run, buttonPanel is placed between
	 * buttonMoreFuntionInText and buttonSendMessage by its capital letters M, P and S.
	 */
	public static final int buttonAudioMessage = 0x7f0a00c2;
	public static final int buttonMoreFuntionInText = 0x7f0a00c3;
	public static final int buttonPanel = 0x7f0a00c4;
	public static final int buttonSendMessage = 0x7f0a00c5;
	public static final int buttonTextMessage = 0x7f0a00c6;
	public static final int button_capture = 0x7f0a00c7;
	public static final int button_capture_bg = 0x7f0a00c8;
	public static final int buy = 0x7f0a00c9;
	public static final int buy_sweet = 0x7f0a00ca;
	public static final int cache_size = 0x7f0a00cb;
	public static final int call_service = 0x7f0a00cc;
	public static final int camera_preview = 0x7f0a00cd;
	public static final int camera_tip = 0x7f0a00ce;
	public static final int cancel = 0x7f0a00cf;
	public static final int cancel_action = 0x7f0a00d0;
	public static final int cancel_bg = 0x7f0a00d1;
	public static final int cancel_btn = 0x7f0a00d2;
	public static final int cancel_button = 0x7f0a00d3;
	public static final int cancel_imageview = 0x7f0a00d4;
	public static final int cancellation_account = 0x7f0a00d5;
	public static final int cardList = 0x7f0a00d6;
	public static final int card_root = 0x7f0a00d7;
	public static final int card_selected = 0x7f0a00d8;
	public static final int cards = 0x7f0a00d9;
	public static final int catalog = 0x7f0a00da;
	public static final int cb_check = 0x7f0a00db;
	public static final int cb_origin = 0x7f0a00dc;
	/**
	 * center is 0x7f0a00dd, which is 221 as an offset. It is distinct from CENTER at 0x7f0a0008,
	 * and the difference between them is 0xdd - 0x08 = 213. center_data_type follows it directly
	 * because longer names with the same prefix come next.
	 */
	public static final int center = 0x7f0a00dd;
	public static final int center_data_type = 0x7f0a00de;
	public static final int center_horizontal = 0x7f0a00df;
	public static final int center_shop_container = 0x7f0a00e0;
	public static final int center_vertical = 0x7f0a00e1;
	public static final int chains = 0x7f0a00e2;
	public static final int change_verify_code = 0x7f0a00e3;
	public static final int chartRV = 0x7f0a00e4;
	public static final int chart_op = 0x7f0a00e5;
	public static final int chat_more = 0x7f0a00e6;
	public static final int checkbox = 0x7f0a00e7;
	public static final int checked = 0x7f0a00e8;
	public static final int chip = 0x7f0a00e9;
	public static final int chip_group = 0x7f0a00ea;
	public static final int choose_address = 0x7f0a00eb;
	public static final int choose_all = 0x7f0a00ec;
	public static final int choose_bank_card = 0x7f0a00ed;
	public static final int choose_item = 0x7f0a00ee;
	public static final int choose_list = 0x7f0a00ef;
	public static final int choose_shop_spec = 0x7f0a00f0;
	public static final int choose_tab = 0x7f0a00f1;
	public static final int choose_tv = 0x7f0a00f2;
	public static final int chronometer = 0x7f0a00f3;
	public static final int circle = 0x7f0a00f4;
	public static final int cityInputText = 0x7f0a00f5;
	public static final int city_listview = 0x7f0a00f6;
	public static final int city_recyclerview = 0x7f0a00f7;
	public static final int city_tv = 0x7f0a00f8;
	public static final int cityname_tv = 0x7f0a00f9;
	public static final int clear_cache = 0x7f0a00fa;
	public static final int clear_chat_history = 0x7f0a00fb;
	public static final int clear_input = 0x7f0a00fc;
	public static final int clear_message = 0x7f0a00fd;
	public static final int clear_recent_caontact = 0x7f0a00fe;
	public static final int clear_text = 0x7f0a00ff;
	public static final int clip_horizontal = 0x7f0a0100;
	public static final int clip_vertical = 0x7f0a0101;
	public static final int close = 0x7f0a0102;
	public static final int close_img = 0x7f0a0103;
	public static final int code = 0x7f0a0104;
	public static final int collapseActionView = 0x7f0a0105;
	public static final int collectList = 0x7f0a0106;
	public static final int complete = 0x7f0a0107;
	public static final int confirm = 0x7f0a0108;
	public static final int confirm_button = 0x7f0a0109;
	public static final int contact = 0x7f0a010a;
	public static final int contactList = 0x7f0a010b;
	public static final int contact_list_view = 0x7f0a010c;
	public static final int contact_loading_frame = 0x7f0a010d;
	public static final int contact_select_area_image = 0x7f0a010e;
	public static final int contact_select_back = 0x7f0a010f;
	public static final int contacts_item_desc = 0x7f0a0110;
	public static final int contacts_item_head = 0x7f0a0111;
	public static final int contacts_item_name = 0x7f0a0112;
	public static final int contacts_item_name_layout = 0x7f0a0113;
	public static final int contacts_item_time = 0x7f0a0114;
	/**
	 * container (0x7f0a0115) is followed by content, contentPanel, contentWebView and
	 * content_container. At the sixth character the 'a' of container is lower than the 'e' of
	 * content. After that, the capitals in contentPanel and contentWebView again sort below '_'.
	 */
	public static final int container = 0x7f0a0115;
	public static final int content = 0x7f0a0116;
	public static final int contentPanel = 0x7f0a0117;
	public static final int contentWebView = 0x7f0a0118;
	public static final int content_container = 0x7f0a0119;
	public static final int content_layout = 0x7f0a011a;
	public static final int content_text = 0x7f0a011b;
	public static final int content_textview = 0x7f0a011c;
	public static final int contributer = 0x7f0a011d;
	public static final int contributer_avater = 0x7f0a011e;
	public static final int contributer_check = 0x7f0a011f;
	public static final int contributer_check_icon = 0x7f0a0120;
	public static final int contributer_check_txt = 0x7f0a0121;
	public static final int contributer_id = 0x7f0a0122;
	public static final int contributer_invite_count = 0x7f0a0123;
	public static final int contributer_name = 0x7f0a0124;
	public static final int control_download_btn = 0x7f0a0125;
	public static final int coordinator = 0x7f0a0126;
	public static final int copy = 0x7f0a0127;
	public static final int count = 0x7f0a0128;
	public static final int country_lvcountry = 0x7f0a0129;
	public static final int courseVP = 0x7f0a012a;
	public static final int courseVpIndex = 0x7f0a012b;
	public static final int course_image = 0x7f0a012c;
	public static final int createTeam = 0x7f0a012d;
	/**
	 * createTime (0x7f0a012e) and create_time (0x7f0a012f) are two constants one apart. createTeam
	 * (0x7f0a012d) comes before both because 'e' in "Team" is lower than 'i' in "Time". The three
	 * similar names hold three different values.
	 */
	public static final int createTime = 0x7f0a012e;
	public static final int create_time = 0x7f0a012f;
	public static final int currentCity = 0x7f0a0130;
	public static final int currentCityTag = 0x7f0a0131;
	public static final int current_bean_count = 0x7f0a0132;
	public static final int current_phone = 0x7f0a0133;
	public static final int current_price = 0x7f0a0134;
	public static final int custom = 0x7f0a0135;
	public static final int customPanel = 0x7f0a0136;
	public static final int custom_dialog_text_view = 0x7f0a0137;
	public static final int custom_image = 0x7f0a0138;
	public static final int custom_loading = 0x7f0a0139;
	public static final int custom_view_container = 0x7f0a013a;
	public static final int cut = 0x7f0a013b;
	public static final int cv_crop_image = 0x7f0a013c;
	public static final int dataBinding = 0x7f0a013d;
	public static final int data_list = 0x7f0a013e;
	public static final int date = 0x7f0a013f;
	public static final int dateTimePicker = 0x7f0a0140;
	public static final int date_picker_actions = 0x7f0a0141;
	public static final int date_tip = 0x7f0a0142;
	public static final int day = 0x7f0a0143;
	public static final int decode = 0x7f0a0144;
	public static final int decode_failed = 0x7f0a0145;
	public static final int decode_succeeded = 0x7f0a0146;
	public static final int decor_content_parent = 0x7f0a0147;
	public static final int default_activity_button = 0x7f0a0148;
	public static final int default_card_img = 0x7f0a0149;
	public static final int default_card_txt = 0x7f0a014a;
	public static final int default_item_city_name_tv = 0x7f0a014b;
	public static final int default_layout = 0x7f0a014c;
	public static final int del = 0x7f0a014d;
	public static final int delay_count = 0x7f0a014e;
	public static final int delay_time = 0x7f0a014f;
	public static final int delete = 0x7f0a0150;
	public static final int delete_all_order = 0x7f0a0151;
	public static final int description = 0x7f0a0152;
	public static final int design_bottom_sheet = 0x7f0a0153;
	public static final int design_menu_item_action_area = 0x7f0a0154;
	public static final int design_menu_item_action_area_stub = 0x7f0a0155;
	public static final int design_menu_item_text = 0x7f0a0156;
	public static final int design_navigation_view = 0x7f0a0157;
	public static final int detail = 0x7f0a0158;
	public static final int detailAddress = 0x7f0a0159;
	public static final int detailList = 0x7f0a015a;
	public static final int detail_address = 0x7f0a015b;
	public static final int detail_amount = 0x7f0a015c;
	public static final int detail_info = 0x7f0a015d;
	public static final int detail_title = 0x7f0a015e;
	public static final int dialog = 0x7f0a015f;
	public static final int dialog_button = 0x7f0a0160;
	public static final int dialog_cancel = 0x7f0a0161;
	public static final int dialog_select_border = 0x7f0a0162;
	public static final int dialog_submit = 0x7f0a0163;
	public static final int dimensions = 0x7f0a0164;
	public static final int direct = 0x7f0a0165;
	public static final int disableContact = 0x7f0a0166;
	public static final int disableHome = 0x7f0a0167;
	public static final int disable_msg = 0x7f0a0168;
	public static final int disable_red_bean = 0x7f0a0169;
	public static final int disable_send_msg = 0x7f0a016a;
	public static final int divider = 0x7f0a016b;
	public static final int dot1 = 0x7f0a016c;
	public static final int dot3 = 0x7f0a016d;
	public static final int downloadProgressBackground = 0x7f0a016e;
	public static final int downloadProgressForeground = 0x7f0a016f;
	public static final int downloadProgressText = 0x7f0a0170;
	public static final int download_info_progress = 0x7f0a0171;
	public static final int dropdown_menu = 0x7f0a0172;
	public static final int easy_alert_dialog_layout = 0x7f0a0173;
	public static final int easy_dialog_btn_divide_view = 0x7f0a0174;
	public static final int easy_dialog_list_view = 0x7f0a0175;
	public static final int easy_dialog_message_2 = 0x7f0a0176;
	public static final int easy_dialog_message_text_view = 0x7f0a0177;
	public static final int easy_dialog_negative_btn = 0x7f0a0178;
	public static final int easy_dialog_positive_btn = 0x7f0a0179;
	public static final int easy_dialog_title_button = 0x7f0a017a;
	public static final int easy_dialog_title_text_view = 0x7f0a017b;
	public static final int easy_dialog_title_view = 0x7f0a017c;
	public static final int easy_progress_bar = 0x7f0a017d;
	public static final int easy_progress_dialog_message = 0x7f0a017e;
	public static final int editTextMessage = 0x7f0a017f;
	public static final int edit_alis = 0x7f0a0180;
	public static final int edit_input = 0x7f0a0181;
	public static final int edit_msg = 0x7f0a0182;
	public static final int edit_query = 0x7f0a0183;
	public static final int edit_user_info = 0x7f0a0184;
	public static final int emoj_tab_view = 0x7f0a0185;
	public static final int emoj_tab_view_container = 0x7f0a0186;
	public static final int emoji_button = 0x7f0a0187;
	public static final int emoticon_picker_view = 0x7f0a0188;
	public static final int empty = 0x7f0a0189;
	public static final int emptyBg = 0x7f0a018a;
	public static final int enable_red_bean = 0x7f0a018b;
	public static final int enable_service_text = 0x7f0a018c;
	/**
	 * end is 0x7f0a018d, and start much later is 0x7f0a042e. Alphabetical order puts the two words
	 * far apart, so their values are far apart as well. Values in this class do not reflect
	 * meaning, only sort position.
	 */
	public static final int end = 0x7f0a018d;
	public static final int end_padder = 0x7f0a018e;
	public static final int enterAlways = 0x7f0a018f;
	public static final int enterAlwaysCollapsed = 0x7f0a0190;
	public static final int enter_team_type = 0x7f0a0191;
	public static final int error_frame = 0x7f0a0192;
	public static final int error_x = 0x7f0a0193;
	public static final int et_code = 0x7f0a0194;
	public static final int et_confirm_pwd = 0x7f0a0195;
	public static final int et_new_pwd = 0x7f0a0196;
	public static final int et_phone = 0x7f0a0197;
	public static final int et_pwd = 0x7f0a0198;
	public static final int exitUntilCollapsed = 0x7f0a0199;
	public static final int expand_activities_button = 0x7f0a019a;
	public static final int expanded_menu = 0x7f0a019b;
	public static final int explain = 0x7f0a019c;
	public static final int extraCount = 0x7f0a019d;
	public static final int fade = 0x7f0a019e;
	public static final int fee = 0x7f0a019f;
	public static final int fee_switch = 0x7f0a01a0;
	public static final int feedback = 0x7f0a01a1;
	public static final int fill = 0x7f0a01a2;
	public static final int fill_horizontal = 0x7f0a01a3;
	public static final int fill_vertical = 0x7f0a01a4;
	public static final int filled = 0x7f0a01a5;
	public static final int filter_chip = 0x7f0a01a6;
	public static final int finifsh = 0x7f0a01a7;
	public static final int first_dot = 0x7f0a01a8;
	public static final int first_line = 0x7f0a01a9;
	public static final int fitToContents = 0x7f0a01aa;
	public static final int fixed = 0x7f0a01ab;
	public static final int fl_content_container = 0x7f0a01ac;
	public static final int fl_folder = 0x7f0a01ad;
	public static final int fl_inner = 0x7f0a01ae;
	public static final int fl_rocket = 0x7f0a01af;
	public static final int flash_layout = 0x7f0a01b0;
	public static final int flash_txt = 0x7f0a01b1;
	public static final int fontSliderBar = 0x7f0a01b2;
	public static final int font_size = 0x7f0a01b3;
	public static final int footer_bar = 0x7f0a01b4;
	public static final int forever = 0x7f0a01b5;
	public static final int forget_pwd = 0x7f0a01b6;
	public static final int fragment_container = 0x7f0a01b7;
	public static final int frameLayoutHead = 0x7f0a01b8;
	public static final int friend_name = 0x7f0a01b9;
	public static final int gainRedBeanCount = 0x7f0a01ba;
	public static final int gaode = 0x7f0a01bb;
	public static final int gaodeMap = 0x7f0a01bc;
	public static final int get_code = 0x7f0a01bd;
	public static final int get_default_card = 0x7f0a01be;
	public static final int get_sms_code = 0x7f0a01bf;
	public static final int ghost_view = 0x7f0a01c0;
	public static final int ghost_view_holder = 0x7f0a01c1;
	public static final int glide_custom_view_target_tag = 0x7f0a01c2;
	public static final int go_to_chart = 0x7f0a01c3;
	/**
	 * gone (0x7f0a01c4), invisible (0x7f0a0209) and visible (0x7f0a0530) are spread across the
	 * list by spelling. There is no fixed offset between them, so code must compare against each
	 * constant by name.
	 */
	public static final int gone = 0x7f0a01c4;
	public static final int good_image = 0x7f0a01c5;
	public static final int good_image1 = 0x7f0a01c6;
	public static final int good_image2 = 0x7f0a01c7;
	public static final int good_name = 0x7f0a01c8;
	public static final int good_price = 0x7f0a01c9;
	public static final int good_select = 0x7f0a01ca;
	public static final int good_select_count = 0x7f0a01cb;
	public static final int gridview = 0x7f0a01cc;
	public static final int group_assistant = 0x7f0a01cd;
	public static final int group_divider = 0x7f0a01ce;
	public static final int group_gift_receive_frequency = 0x7f0a01cf;
	public static final int group_gift_receive_frequency_switch = 0x7f0a01d0;
	public static final int group_list = 0x7f0a01d1;
	public static final int groups = 0x7f0a01d2;
	public static final int gv_pass = 0x7f0a01d3;
	public static final int head = 0x7f0a01d4;
	public static final int head_layout = 0x7f0a01d5;
	public static final int header_type = 0x7f0a01d6;
	public static final int header_type_container = 0x7f0a01d7;
	public static final int header_type_container_right = 0x7f0a01d8;
	public static final int height = 0x7f0a01d9;
	public static final int hideable = 0x7f0a01da;
	public static final int history_message = 0x7f0a01db;
	public static final int hms_message_text = 0x7f0a01dc;
	public static final int hms_progress_bar = 0x7f0a01dd;
	public static final int hms_progress_text = 0x7f0a01de;
	/**
	 * home (0x7f0a01df) and homeAsUp (0x7f0a01e0) are adjacent. homeBanner follows at 0x7f0a01e1
	 * because 'A' (0x41) in homeAsUp is lower than 'B' (0x42) in homeBanner.
	 */
	public static final int home = 0x7f0a01df;
	public static final int homeAsUp = 0x7f0a01e0;
	public static final int homeBanner = 0x7f0a01e1;
	public static final int hour = 0x7f0a01e2;
	public static final int icon = 0x7f0a01e3;
	public static final int icon_certificate = 0x7f0a01e4;
	public static final int icon_default_address = 0x7f0a01e5;
	public static final int icon_group = 0x7f0a01e6;
	public static final int icon_pay = 0x7f0a01e7;
	public static final int icon_right = 0x7f0a01e8;
	public static final int icon_right_arraw2 = 0x7f0a01e9;
	public static final int id_card = 0x7f0a01ea;
	public static final int id_city = 0x7f0a01eb;
	public static final int id_district = 0x7f0a01ec;
	public static final int id_province = 0x7f0a01ed;
	public static final int idcard = 0x7f0a01ee;
	public static final int ifRoom = 0x7f0a01ef;
	public static final int image = 0x7f0a01f0;
	public static final int imageView = 0x7f0a01f1;
	public static final int imageViewHeader = 0x7f0a01f2;
	public static final int img = 0x7f0a01f3;
	public static final int imgBack = 0x7f0a01f4;
	public static final int imgCancelReply = 0x7f0a01f5;
	public static final int imgEmoji = 0x7f0a01f6;
	public static final int imgSelect = 0x7f0a01f7;
	public static final int img_blink = 0x7f0a01f8;
	public static final int img_details = 0x7f0a01f9;
	public static final int img_file = 0x7f0a01fa;
	public static final int img_head = 0x7f0a01fb;
	public static final int img_left = 0x7f0a01fc;
	public static final int img_msg_status = 0x7f0a01fd;
	public static final int img_nod = 0x7f0a01fe;
	public static final int img_openmouth = 0x7f0a01ff;
	public static final int img_right = 0x7f0a0200;
	public static final int img_shake = 0x7f0a0201;
	public static final int index = 0x7f0a0202;
	public static final int info = 0x7f0a0203;
	public static final int input = 0x7f0a0204;
	public static final int input_sweet_buts_count = 0x7f0a0205;
	public static final int intro = 0x7f0a0206;
	public static final int invalid_team_text = 0x7f0a0207;
	public static final int invalid_team_tip = 0x7f0a0208;
	public static final int invisible = 0x7f0a0209;
	public static final int inviteList = 0x7f0a020a;
	public static final int invite_type = 0x7f0a020b;
	public static final int invited_layout = 0x7f0a020c;
	public static final int inviter = 0x7f0a020d;
	public static final int inviter_avater = 0x7f0a020e;
	public static final int inviter_id = 0x7f0a020f;
	public static final int inviter_in_group = 0x7f0a0210;
	public static final int inviter_name = 0x7f0a0211;
	public static final int italic = 0x7f0a0212;
	public static final int item = 0x7f0a0213;
	public static final int item_list = 0x7f0a0214;
	public static final int item_touch_helper_previous_elevation = 0x7f0a0215;
	public static final int iv_avater = 0x7f0a0216;
	public static final int iv_camera = 0x7f0a0217;
	public static final int iv_close = 0x7f0a0218;
	public static final int iv_cover = 0x7f0a0219;
	public static final int iv_facerect = 0x7f0a021a;
	public static final int iv_gif = 0x7f0a021b;
	public static final int iv_guider = 0x7f0a021c;
	public static final int iv_home_search_hint = 0x7f0a021d;
	public static final int iv_icon_rev = 0x7f0a021e;
	public static final int iv_icon_send = 0x7f0a021f;
	public static final int iv_image = 0x7f0a0220;
	public static final int iv_masking = 0x7f0a0221;
	public static final int iv_my_code = 0x7f0a0222;
	public static final int iv_navigation = 0x7f0a0223;
	public static final int iv_return = 0x7f0a0224;
	public static final int iv_select = 0x7f0a0225;
	public static final int iv_select_avater = 0x7f0a0226;
	public static final int iv_start = 0x7f0a0227;
	public static final int iv_succeed = 0x7f0a0228;
	public static final int iv_switchCamera = 0x7f0a0229;
	public static final int iv_thumb = 0x7f0a022a;
	public static final int iv_userhead1 = 0x7f0a022b;
	public static final int iv_userhead3 = 0x7f0a022c;
	public static final int join_avater = 0x7f0a022d;
	public static final int join_name = 0x7f0a022e;
	public static final int join_team_txt = 0x7f0a022f;
	public static final int kickout = 0x7f0a0230;
	public static final int label = 0x7f0a0231;
	public static final int labeled = 0x7f0a0232;
	public static final int largeLabel = 0x7f0a0233;
	public static final int latest_version = 0x7f0a0234;
	public static final int launch_product_query = 0x7f0a0235;
	public static final int layoutDownload = 0x7f0a0236;
	public static final int layoutPlayAudio = 0x7f0a0237;
	public static final int layout_account_manage = 0x7f0a0238;
	public static final int layout_add_black_list = 0x7f0a0239;
	public static final int layout_add_buddy = 0x7f0a023a;
	public static final int layout_ali_selected = 0x7f0a023b;
	public static final int layout_alipay = 0x7f0a023c;
	public static final int layout_bank_card = 0x7f0a023d;
	public static final int layout_bottom = 0x7f0a023e;
	public static final int layout_bottom_root = 0x7f0a023f;
	public static final int layout_card_selected = 0x7f0a0240;
	public static final int layout_change_pay_pwd = 0x7f0a0241;
	public static final int layout_change_phone = 0x7f0a0242;
	public static final int layout_choose = 0x7f0a0243;
	public static final int layout_collect = 0x7f0a0244;
	public static final int layout_empty = 0x7f0a0245;
	public static final int layout_enter_team_type = 0x7f0a0246;
	public static final int layout_error = 0x7f0a0247;
	public static final int layout_loading = 0x7f0a0248;
	public static final int layout_memo_name = 0x7f0a0249;
	public static final int layout_my_sweet_buds = 0x7f0a024a;
	public static final int layout_nickname = 0x7f0a024b;
	public static final int layout_op = 0x7f0a024c;
	public static final int layout_order_list = 0x7f0a024d;
	public static final int layout_pay_certificate = 0x7f0a024e;
	public static final int layout_phone = 0x7f0a024f;
	public static final int layout_real_name = 0x7f0a0250;
	public static final int layout_receive_time = 0x7f0a0251;
	public static final int layout_recommend = 0x7f0a0252;
	public static final int layout_remove_black_list = 0x7f0a0253;
	public static final int layout_remove_buddy = 0x7f0a0254;
	public static final int layout_reply = 0x7f0a0255;
	public static final int layout_report = 0x7f0a0256;
	public static final int layout_rose_refund = 0x7f0a0257;
	public static final int layout_scr_bottom = 0x7f0a0258;
	public static final int layout_select = 0x7f0a0259;
	public static final int layout_select_avater = 0x7f0a025a;
	public static final int layout_send_message = 0x7f0a025b;
	public static final int layout_set_pay_pwd = 0x7f0a025c;
	public static final int layout_setting = 0x7f0a025d;
	public static final int layout_sms_code = 0x7f0a025e;
	public static final int layout_team_announcement = 0x7f0a025f;
	public static final int layout_team_avater = 0x7f0a0260;
	public static final int layout_team_fee = 0x7f0a0261;
	public static final int layout_team_member = 0x7f0a0262;
	public static final int layout_withdraw = 0x7f0a0263;
	public static final int layout_xieyi = 0x7f0a0264;
	public static final int lblVideoFileInfo = 0x7f0a0265;
	public static final int lblVideoTimes = 0x7f0a0266;
	/**
	 * left is 0x7f0a0267, which is 615 as an offset. leftBtn and leftText follow it, and
	 * left_red_bean comes after them because the capitals 'B' and 'T' are lower than '_'.
	 */
	public static final int left = 0x7f0a0267;
	public static final int leftBtn = 0x7f0a0268;
	public static final int leftText = 0x7f0a0269;
	public static final int left_red_bean = 0x7f0a026a;
	public static final int left_team_time = 0x7f0a026b;
	public static final int line1 = 0x7f0a026c;
	public static final int line3 = 0x7f0a026d;
	public static final int line4 = 0x7f0a026e;
	public static final int linear_bg = 0x7f0a026f;
	public static final int linear_now = 0x7f0a0270;
	public static final int list = 0x7f0a0271;
	public static final int listItemLayout = 0x7f0a0272;
	public static final int listMode = 0x7f0a0273;
	public static final int listView = 0x7f0a0274;
	public static final int list_item = 0x7f0a0275;
	public static final int llSearch = 0x7f0a0276;
	public static final int ll_blink = 0x7f0a0277;
	public static final int ll_bottom_area = 0x7f0a0278;
	public static final int ll_bri_target_rev = 0x7f0a0279;
	public static final int ll_bri_target_send = 0x7f0a027a;
	public static final int ll_gaze3 = 0x7f0a027b;
	public static final int ll_gazeiv3 = 0x7f0a027c;
	public static final int ll_left = 0x7f0a027d;
	public static final int ll_nod = 0x7f0a027e;
	public static final int ll_openmouth = 0x7f0a027f;
	public static final int ll_right = 0x7f0a0280;
	public static final int ll_shake = 0x7f0a0281;
	public static final int ll_start = 0x7f0a0282;
	public static final int ll_title = 0x7f0a0283;
	public static final int ll_title_background = 0x7f0a0284;
	public static final int load_more_load_complete_view = 0x7f0a0285;
	public static final int load_more_load_end_view = 0x7f0a0286;
	public static final int load_more_load_fail_view = 0x7f0a0287;
	public static final int load_more_loading_view = 0x7f0a0288;
	public static final int loading = 0x7f0a0289;
	public static final int loading_layout = 0x7f0a028a;
	public static final int loading_progress = 0x7f0a028b;
	public static final int loading_text = 0x7f0a028c;
	public static final int localCity = 0x7f0a028d;
	public static final int localCityTag = 0x7f0a028e;
	public static final int location_info = 0x7f0a028f;
	public static final int location_pin = 0x7f0a0290;
	public static final int login_by_sms = 0x7f0a0291;
	public static final int logo = 0x7f0a0292;
	public static final int logout = 0x7f0a0293;
	public static final int luck = 0x7f0a0294;
	public static final int manage = 0x7f0a0295;
	public static final int manage_chart = 0x7f0a0296;
	public static final int mapView = 0x7f0a0297;
	public static final int marker_address = 0x7f0a0298;
	public static final int mask = 0x7f0a0299;
	public static final int mask_item = 0x7f0a029a;
	public static final int mask_left = 0x7f0a029b;
	public static final int mask_right = 0x7f0a029c;
	public static final int masked = 0x7f0a029d;
	public static final int masking = 0x7f0a029e;
	public static final int media_actions = 0x7f0a029f;
	public static final int media_image = 0x7f0a02a0;
	public static final int memberList = 0x7f0a02a1;
	public static final int member_list = 0x7f0a02a2;
	public static final int members = 0x7f0a02a3;
	public static final int message = 0x7f0a02a4;
	public static final int messageActivityBottomLayout = 0x7f0a02a5;
	public static final int messageHistory = 0x7f0a02a6;
	public static final int messageListView = 0x7f0a02a7;
	public static final int message_activity_background = 0x7f0a02a8;
	public static final int message_activity_list_view_container = 0x7f0a02a9;
	public static final int message_fragment_container = 0x7f0a02aa;
	public static final int message_item_alert = 0x7f0a02ab;
	public static final int message_item_audio_container = 0x7f0a02ac;
	public static final int message_item_audio_duration = 0x7f0a02ad;
	public static final int message_item_audio_playing_animation = 0x7f0a02ae;
	public static final int message_item_audio_unread_indicator = 0x7f0a02af;
	public static final int message_item_body = 0x7f0a02b0;
	public static final int message_item_body_layout = 0x7f0a02b1;
	public static final int message_item_container_with_reply_tip = 0x7f0a02b2;
	public static final int message_item_content = 0x7f0a02b3;
	public static final int message_item_location_address = 0x7f0a02b4;
	public static final int message_item_location_image = 0x7f0a02b5;
	public static final int message_item_multi_check_box = 0x7f0a02b6;
	public static final int message_item_name_icon = 0x7f0a02b7;
	public static final int message_item_name_layout = 0x7f0a02b8;
	public static final int message_item_nickname = 0x7f0a02b9;
	public static final int message_item_notification_label = 0x7f0a02ba;
	public static final int message_item_pin = 0x7f0a02bb;
	public static final int message_item_portrait_left = 0x7f0a02bc;
	public static final int message_item_portrait_left_container = 0x7f0a02bd;
	public static final int message_item_portrait_right = 0x7f0a02be;
	public static final int message_item_portrait_right_container = 0x7f0a02bf;
	public static final int message_item_progress = 0x7f0a02c0;
	public static final int message_item_reply = 0x7f0a02c1;
	public static final int message_item_thumb_progress_bar = 0x7f0a02c2;
	public static final int message_item_thumb_progress_cover = 0x7f0a02c3;
	public static final int message_item_thumb_progress_text = 0x7f0a02c4;
	public static final int message_item_thumb_thumbnail = 0x7f0a02c5;
	public static final int message_item_time = 0x7f0a02c6;
	public static final int message_item_unsupport_image = 0x7f0a02c7;
	public static final int message_notify = 0x7f0a02c8;
	public static final int messages_fragment = 0x7f0a02c9;
	public static final int middle = 0x7f0a02ca;
	/**
	 * min (0x7f0a02cb) and mini (0x7f0a02cc) are adjacent because min is a prefix of mini. A name
	 * check that only tests whether a string starts with "min" could not tell them apart, but
	 * their int values are distinct.
	 */
	public static final int min = 0x7f0a02cb;
	public static final int mini = 0x7f0a02cc;
	public static final int mobile = 0x7f0a02cd;
	public static final int modify = 0x7f0a02ce;
	public static final int money = 0x7f0a02cf;
	public static final int month = 0x7f0a02d0;
	public static final int month_grid = 0x7f0a02d1;
	public static final int month_navigation_bar = 0x7f0a02d2;
	public static final int month_navigation_fragment_toggle = 0x7f0a02d3;
	public static final int month_navigation_next = 0x7f0a02d4;
	public static final int month_navigation_previous = 0x7f0a02d5;
	public static final int month_title = 0x7f0a02d6;
	public static final int monthly = 0x7f0a02d7;
	public static final int more_info = 0x7f0a02d8;
	public static final int more_product = 0x7f0a02d9;
	public static final int more_record = 0x7f0a02da;
	public static final int msg = 0x7f0a02db;
	public static final int msg_content = 0x7f0a02dc;
	public static final int msg_sender = 0x7f0a02dd;
	public static final int mtrl_calendar_day_selector_frame = 0x7f0a02de;
	public static final int mtrl_calendar_days_of_week = 0x7f0a02df;
	public static final int mtrl_calendar_frame = 0x7f0a02e0;
	public static final int mtrl_calendar_main_pane = 0x7f0a02e1;
	public static final int mtrl_calendar_months = 0x7f0a02e2;
	public static final int mtrl_calendar_selection_frame = 0x7f0a02e3;
	public static final int mtrl_calendar_text_input_frame = 0x7f0a02e4;
	public static final int mtrl_calendar_year_selector_frame = 0x7f0a02e5;
	public static final int mtrl_card_checked_layer_id = 0x7f0a02e6;
	public static final int mtrl_child_content_container = 0x7f0a02e7;
	public static final int mtrl_internal_children_alpha_tag = 0x7f0a02e8;
	public static final int mtrl_picker_fullscreen = 0x7f0a02e9;
	public static final int mtrl_picker_header = 0x7f0a02ea;
	public static final int mtrl_picker_header_selection_text = 0x7f0a02eb;
	public static final int mtrl_picker_header_title_and_selection = 0x7f0a02ec;
	public static final int mtrl_picker_header_toggle = 0x7f0a02ed;
	public static final int mtrl_picker_text_input_date = 0x7f0a02ee;
	public static final int mtrl_picker_text_input_range_end = 0x7f0a02ef;
	public static final int mtrl_picker_text_input_range_start = 0x7f0a02f0;
	public static final int mtrl_picker_title_text = 0x7f0a02f1;
	public static final int multiply = 0x7f0a02f2;
	public static final int my_location = 0x7f0a02f3;
	public static final int name = 0x7f0a02f4;
	public static final int name_layout = 0x7f0a02f5;
	public static final int name_textview = 0x7f0a02f6;
	public static final int navigation_header_container = 0x7f0a02f7;
	public static final int neutral_button = 0x7f0a02f8;
	public static final int never = 0x7f0a02f9;
	public static final int newPwd = 0x7f0a02fa;
	public static final int newPwd2 = 0x7f0a02fb;
	public static final int new_firend = 0x7f0a02fc;
	public static final int new_firnd_count = 0x7f0a02fd;
	public static final int new_friend_count = 0x7f0a02fe;
	public static final int new_friends_list = 0x7f0a02ff;
	public static final int new_message_tip_head_image_view = 0x7f0a0300;
	public static final int new_message_tip_layout = 0x7f0a0301;
	public static final int new_message_tip_text_view = 0x7f0a0302;
	public static final int new_phone = 0x7f0a0303;
	public static final int next = 0x7f0a0304;
	public static final int nickname = 0x7f0a0305;
	public static final int nim_message_item_text_body = 0x7f0a0306;
	public static final int nim_message_item_tv_foot_note = 0x7f0a0307;
	public static final int nim_message_item_tv_msg1 = 0x7f0a0308;
	public static final int nim_message_item_tv_msg2 = 0x7f0a0309;
	public static final int nim_message_item_tv_title = 0x7f0a030a;
	public static final int nim_message_item_v_separator = 0x7f0a030b;
	public static final int nim_viewpager = 0x7f0a030c;
	public static final int no = 0x7f0a030d;
	public static final int noScroll = 0x7f0a030e;
	public static final int noUserSearched = 0x7f0a030f;
	public static final int no_red_bean = 0x7f0a0310;
	/**
	 * none (0x7f0a0311) and normal (0x7f0a0312) are consecutive because "no" is shared and 'n'
	 * (0x6E) is lower than 'r' (0x72) at the third character.
	 */
	public static final int none = 0x7f0a0311;
	public static final int normal = 0x7f0a0312;
	public static final int noticeText = 0x7f0a0313;
	public static final int notification_background = 0x7f0a0314;
	public static final int notification_main_column = 0x7f0a0315;
	public static final int notification_main_column_container = 0x7f0a0316;
	public static final int np__decrement = 0x7f0a0317;
	public static final int np__increment = 0x7f0a0318;
	public static final int np__numberpicker_input = 0x7f0a0319;
	public static final int np_datetime_day = 0x7f0a031a;
	public static final int np_datetime_hour = 0x7f0a031b;
	public static final int np_datetime_minute = 0x7f0a031c;
	public static final int np_datetime_month = 0x7f0a031d;
	public static final int np_datetime_second = 0x7f0a031e;
	public static final int np_datetime_year = 0x7f0a031f;
	/**
	 * off (0x7f0a0320) and on (0x7f0a0325) are five apart, with officalService, offical_service,
	 * oldPwd and old_price between them. Like every pair here, their values follow spelling and
	 * carry no on/off relation.
	 */
	public static final int off = 0x7f0a0320;
	public static final int officalService = 0x7f0a0321;
	public static final int offical_service = 0x7f0a0322;
	public static final int oldPwd = 0x7f0a0323;
	public static final int old_price = 0x7f0a0324;
	public static final int on = 0x7f0a0325;
	public static final int onAttachStateChangeListener = 0x7f0a0326;
	public static final int onDateChanged = 0x7f0a0327;
	public static final int open_layout = 0x7f0a0328;
	public static final int options1 = 0x7f0a0329;
	public static final int options2 = 0x7f0a032a;
	public static final int options3 = 0x7f0a032b;
	public static final int optionspicker = 0x7f0a032c;
	public static final int orderId = 0x7f0a032d;
	public static final int orderPrice = 0x7f0a032e;
	public static final int order_comment = 0x7f0a032f;
	public static final int order_id = 0x7f0a0330;
	public static final int order_pay = 0x7f0a0331;
	public static final int order_receive = 0x7f0a0332;
	public static final int order_send = 0x7f0a0333;
	public static final int order_service = 0x7f0a0334;
	public static final int order_status = 0x7f0a0335;
	public static final int order_time = 0x7f0a0336;
	public static final int order_type = 0x7f0a0337;
	public static final int orders = 0x7f0a0338;
	public static final int origin_price = 0x7f0a0339;
	public static final int other_amount = 0x7f0a033a;
	public static final int outline = 0x7f0a033b;
	public static final int outmost_container = 0x7f0a033c;
	public static final int packed = 0x7f0a033d;
	public static final int packet_count = 0x7f0a033e;
	public static final int parallax = 0x7f0a033f;
	public static final int parent = 0x7f0a0340;
	public static final int parentPanel = 0x7f0a0341;
	public static final int parent_matrix = 0x7f0a0342;
	public static final int password_toggle = 0x7f0a0343;
	public static final int pay = 0x7f0a0344;
	public static final int pay_View = 0x7f0a0345;
	public static final int pay_ali = 0x7f0a0346;
	public static final int pay_card = 0x7f0a0347;
	public static final int pay_certificate = 0x7f0a0348;
	public static final int pay_pwd = 0x7f0a0349;
	public static final int pay_pwd_change = 0x7f0a034a;
	public static final int pb_loading = 0x7f0a034b;
	public static final int peekHeight = 0x7f0a034c;
	public static final int percent = 0x7f0a034d;
	public static final int phone = 0x7f0a034e;
	public static final int pick_back = 0x7f0a034f;
	public static final int pick_back_img = 0x7f0a0350;
	public static final int pick_front = 0x7f0a0351;
	public static final int pick_front_img = 0x7f0a0352;
	public static final int pin = 0x7f0a0353;
	public static final int placeholder = 0x7f0a0354;
	public static final int play_image = 0x7f0a0355;
	public static final int poi = 0x7f0a0356;
	public static final int pop_icon = 0x7f0a0357;
	public static final int pop_text = 0x7f0a0358;
	public static final int popmenu_listview = 0x7f0a0359;
	public static final int popup_menu_icon = 0x7f0a035a;
	public static final int popup_menu_title = 0x7f0a035b;
	public static final int portrait_panel = 0x7f0a035c;
	public static final int posyfee = 0x7f0a035d;
	public static final int privacy_setting = 0x7f0a035e;
	public static final int process_img = 0x7f0a035f;
	public static final int product_image = 0x7f0a0360;
	public static final int product_name = 0x7f0a0361;
	public static final int product_price = 0x7f0a0362;
	public static final int product_sales = 0x7f0a0363;
	public static final int progress = 0x7f0a0364;
	public static final int progressBar1 = 0x7f0a0365;
	public static final int progressView = 0x7f0a0366;
	public static final int progressWheel = 0x7f0a0367;
	public static final int progress_circular = 0x7f0a0368;
	public static final int progress_dialog = 0x7f0a0369;
	public static final int progress_horizontal = 0x7f0a036a;
	public static final int province_tv = 0x7f0a036b;
	public static final int publish = 0x7f0a036c;
	public static final int push_big_bigtext_defaultView = 0x7f0a036d;
	public static final int push_big_bigview_defaultView = 0x7f0a036e;
	public static final int push_big_defaultView = 0x7f0a036f;
	public static final int push_big_notification = 0x7f0a0370;
	public static final int push_big_notification_content = 0x7f0a0371;
	public static final int push_big_notification_date = 0x7f0a0372;
	public static final int push_big_notification_icon = 0x7f0a0373;
	public static final int push_big_notification_icon2 = 0x7f0a0374;
	public static final int push_big_notification_title = 0x7f0a0375;
	public static final int push_big_pic_default_Content = 0x7f0a0376;
	public static final int push_big_text_notification_area = 0x7f0a0377;
	public static final int push_pure_bigview_banner = 0x7f0a0378;
	public static final int push_pure_bigview_expanded = 0x7f0a0379;
	public static final int push_pure_close = 0x7f0a037a;
	public static final int pv_preview = 0x7f0a037b;
	public static final int pwd_step1 = 0x7f0a037c;
	public static final int pwd_step2 = 0x7f0a037d;
	public static final int qrcode = 0x7f0a037e;
	public static final int qrcode_layout = 0x7f0a037f;
	public static final int question = 0x7f0a0380;
	public static final int questionList = 0x7f0a0381;
	public static final int quit = 0x7f0a0382;
	public static final int radio = 0x7f0a0383;
	public static final int random_red_bean = 0x7f0a0384;
	public static final int rcl_list = 0x7f0a0385;
	public static final int reStart = 0x7f0a0386;
	public static final int re_create = 0x7f0a0387;
	public static final int real_name = 0x7f0a0388;
	public static final int real_name_pic = 0x7f0a0389;
	public static final int real_name_tv = 0x7f0a038a;
	public static final int receive_address = 0x7f0a038b;
	public static final int receive_time = 0x7f0a038c;
	public static final int receiver_avater = 0x7f0a038d;
	public static final int receiver_container = 0x7f0a038e;
	public static final int receiver_list = 0x7f0a038f;
	public static final int receiver_name = 0x7f0a0390;
	public static final int receiver_time = 0x7f0a0391;
	public static final int receiver_type = 0x7f0a0392;
	public static final int record_btn = 0x7f0a0393;
	public static final int record_times = 0x7f0a0394;
	public static final int recording_id = 0x7f0a0395;
	public static final int rectangle = 0x7f0a0396;
	public static final int recycler_view = 0x7f0a0397;
	public static final int red_bean_count = 0x7f0a0398;
	public static final int red_bean_delay_list = 0x7f0a0399;
	public static final int red_bean_delay_switch = 0x7f0a039a;
	public static final int red_bean_enter = 0x7f0a039b;
	public static final int red_bean_left_container = 0x7f0a039c;
	public static final int red_bean_return = 0x7f0a039d;
	public static final int red_bean_str = 0x7f0a039e;
	public static final int red_bean_value = 0x7f0a039f;
	public static final int redbean_send = 0x7f0a03a0;
	public static final int refresh = 0x7f0a03a1;
	public static final int refreshLayout = 0x7f0a03a2;
	public static final int refreshing_indicator = 0x7f0a03a3;
	public static final int remark = 0x7f0a03a4;
	public static final int remove_black = 0x7f0a03a5;
	public static final int resend = 0x7f0a03a6;
	public static final int reset_pwd = 0x7f0a03a7;
	public static final int restart_preview = 0x7f0a03a8;
	public static final int result = 0x7f0a03a9;
	public static final int resultList = 0x7f0a03aa;
	public static final int result_icon = 0x7f0a03ab;
	public static final int retake = 0x7f0a03ac;
	public static final int return_scan_result = 0x7f0a03ad;
	public static final int rezion_tv = 0x7f0a03ae;
	/**
	 * right is 0x7f0a03af, which is 943 as an offset. It is distinct from RIGHT at 0x7f0a000f.
	 * rightBtn and rightText come next, and right_icon and right_side follow after those capitals.
	 */
	public static final int right = 0x7f0a03af;
	public static final int rightBtn = 0x7f0a03b0;
	public static final int rightText = 0x7f0a03b1;
	public static final int right_icon = 0x7f0a03b2;
	public static final int right_side = 0x7f0a03b3;
	public static final int rl_bottom_bar = 0x7f0a03b4;
	public static final int rl_nav = 0x7f0a03b5;
	public static final int rl_progress_anim = 0x7f0a03b6;
	public static final int rl_tip = 0x7f0a03b7;
	public static final int rl_title = 0x7f0a03b8;
	public static final int rl_top_bar = 0x7f0a03b9;
	public static final int robot_content_view = 0x7f0a03ba;
	public static final int robot_in = 0x7f0a03bb;
	public static final int robot_out = 0x7f0a03bc;
	public static final int root = 0x7f0a03bd;
	public static final int rose_count = 0x7f0a03be;
	public static final int roundProgressBar = 0x7f0a03bf;
	public static final int rounded = 0x7f0a03c0;
	public static final int rule = 0x7f0a03c1;
	public static final int rv_folder = 0x7f0a03c2;
	public static final int rv_image = 0x7f0a03c3;
	public static final int rv_msg_history = 0x7f0a03c4;
	public static final int rv_msg_selector = 0x7f0a03c5;
	public static final int rv_topbar = 0x7f0a03c6;
	public static final int save = 0x7f0a03c7;
	public static final int save_non_transition_alpha = 0x7f0a03c8;
	public static final int save_overlay_view = 0x7f0a03c9;
	public static final int save_qrcode = 0x7f0a03ca;
	/**
	 * scale is 0x7f0a03cb, which is 971 as an offset, against 0x7f0a0012 for Scale. The pair is
	 * one more case where only the first letter's case separates two unrelated values.
	 */
	public static final int scale = 0x7f0a03cb;
	public static final int scan = 0x7f0a03cc;
	public static final int scanner_view = 0x7f0a03cd;
	public static final int scrPlugin = 0x7f0a03ce;
	public static final int screen = 0x7f0a03cf;
	public static final int scroll = 0x7f0a03d0;
	public static final int scrollIndicatorDown = 0x7f0a03d1;
	public static final int scrollIndicatorUp = 0x7f0a03d2;
	public static final int scrollView = 0x7f0a03d3;
	public static final int scroll_layout = 0x7f0a03d4;
	public static final int scrollable = 0x7f0a03d5;
	public static final int search = 0x7f0a03d6;
	public static final int searchBtn = 0x7f0a03d7;
	public static final int searchRV = 0x7f0a03d8;
	public static final int searchResultList = 0x7f0a03d9;
	public static final int searchType = 0x7f0a03da;
	public static final int search_badge = 0x7f0a03db;
	public static final int search_bar = 0x7f0a03dc;
	public static final int search_button = 0x7f0a03dd;
	public static final int search_close_btn = 0x7f0a03de;
	public static final int search_edit_frame = 0x7f0a03df;
	public static final int search_go_btn = 0x7f0a03e0;
	public static final int search_layout = 0x7f0a03e1;
	public static final int search_mag_icon = 0x7f0a03e2;
	public static final int search_plate = 0x7f0a03e3;
	public static final int search_src_text = 0x7f0a03e4;
	public static final int search_voice_btn = 0x7f0a03e5;
	public static final int second = 0x7f0a03e6;
	public static final int second_dot = 0x7f0a03e7;
	public static final int second_line = 0x7f0a03e8;
	public static final int section_title = 0x7f0a03e9;
	public static final int select = 0x7f0a03ea;
	public static final int selectImg = 0x7f0a03eb;
	public static final int select_card = 0x7f0a03ec;
	public static final int select_dialog_listview = 0x7f0a03ed;
	public static final int select_period = 0x7f0a03ee;
	public static final int selected = 0x7f0a03ef;
	public static final int selected_all = 0x7f0a03f0;
	public static final int selected_icon = 0x7f0a03f1;
	public static final int selected_line = 0x7f0a03f2;
	public static final int selected_name = 0x7f0a03f3;
	public static final int self_id = 0x7f0a03f4;
	public static final int send = 0x7f0a03f5;
	public static final int sendLayout = 0x7f0a03f6;
	public static final int send_avater = 0x7f0a03f7;
	public static final int send_code = 0x7f0a03f8;
	public static final int send_name = 0x7f0a03f9;
	public static final int sender_avater = 0x7f0a03fa;
	public static final int sender_container = 0x7f0a03fb;
	public static final int sender_name = 0x7f0a03fc;
	public static final int service1 = 0x7f0a03fd;
	public static final int service2 = 0x7f0a03fe;
	public static final int service_fee = 0x7f0a03ff;
	public static final int setDefault = 0x7f0a0400;
	public static final int set_default = 0x7f0a0401;
	public static final int set_top = 0x7f0a0402;
	public static final int sfv_preview = 0x7f0a0403;
	public static final int share = 0x7f0a0404;
	public static final int share_type = 0x7f0a0405;
	public static final int shopRV = 0x7f0a0406;
	public static final int shop_header0 = 0x7f0a0407;
	public static final int shop_header1 = 0x7f0a0408;
	public static final int shop_header2 = 0x7f0a0409;
	public static final int shop_header3 = 0x7f0a040a;
	public static final int shop_img = 0x7f0a040b;
	public static final int shop_name = 0x7f0a040c;
	public static final int shopping_type = 0x7f0a040d;
	public static final int shortcut = 0x7f0a040e;
	public static final int showCustom = 0x7f0a040f;
	public static final int showHome = 0x7f0a0410;
	public static final int showTitle = 0x7f0a0411;
	public static final int show_input_sweet_buts_count = 0x7f0a0412;
	public static final int show_red_bean_count = 0x7f0a0413;
	public static final int sidrbar = 0x7f0a0414;
	public static final int simple_image_view = 0x7f0a0415;
	public static final int single = 0x7f0a0416;
	public static final int singleDay = 0x7f0a0417;
	public static final int size_layout = 0x7f0a0418;
	public static final int skipCollapsed = 0x7f0a0419;
	public static final int slide = 0x7f0a041a;
	public static final int smallLabel = 0x7f0a041b;
	public static final int smartRefresh = 0x7f0a041c;
	public static final int smartRefreshLayout = 0x7f0a041d;
	public static final int sms_code = 0x7f0a041e;
	public static final int snackbar_action = 0x7f0a041f;
	public static final int snackbar_text = 0x7f0a0420;
	public static final int snap = 0x7f0a0421;
	public static final int snapMargins = 0x7f0a0422;
	public static final int sold_count = 0x7f0a0423;
	public static final int spacer = 0x7f0a0424;
	public static final int spec = 0x7f0a0425;
	public static final int specs = 0x7f0a0426;
	public static final int split_action_bar = 0x7f0a0427;
	public static final int spread = 0x7f0a0428;
	public static final int spread_inside = 0x7f0a0429;
	public static final int src_atop = 0x7f0a042a;
	public static final int src_in = 0x7f0a042b;
	public static final int src_over = 0x7f0a042c;
	public static final int standard = 0x7f0a042d;
	/**
	 * start is 0x7f0a042e, which is 1070 as an offset. start_chat follows it at 0x7f0a042f because
	 * a strict prefix sorts first.
	 */
	public static final int start = 0x7f0a042e;
	public static final int start_chat = 0x7f0a042f;
	public static final int status = 0x7f0a0430;
	public static final int status_bar_latest_event_content = 0x7f0a0431;
	public static final int status_desc_label = 0x7f0a0432;
	public static final int status_notify_bar = 0x7f0a0433;
	public static final int step1 = 0x7f0a0434;
	public static final int step2 = 0x7f0a0435;
	public static final int step3 = 0x7f0a0436;
	public static final int sticker_desc_label = 0x7f0a0437;
	public static final int sticker_thumb_image = 0x7f0a0438;
	public static final int stretch = 0x7f0a0439;
	public static final int submenuarrow = 0x7f0a043a;
	public static final int submit = 0x7f0a043b;
	public static final int submitOrder = 0x7f0a043c;
	public static final int submit_area = 0x7f0a043d;
	public static final int success_frame = 0x7f0a043e;
	public static final int success_img = 0x7f0a043f;
	public static final int success_tick = 0x7f0a0440;
	public static final int support_card = 0x7f0a0441;
	public static final int sweetBuy = 0x7f0a0442;
	public static final int switchLayout = 0x7f0a0443;
	public static final int switch_cameras = 0x7f0a0444;
	public static final int t_nick_name = 0x7f0a0445;
	/**
	 * tabLayout (0x7f0a0446) and tablayout (0x7f0a0449) are three places apart, with tabMode and
	 * tab_item between them. The uppercase 'L' and 'M' sort below '_', and '_' sorts below
	 * lowercase 'l'. The two names differ only in case yet are separate identifiers.
	 */
	public static final int tabLayout = 0x7f0a0446;
	public static final int tabMode = 0x7f0a0447;
	public static final int tab_item = 0x7f0a0448;
	public static final int tablayout = 0x7f0a0449;
	public static final int tag_accessibility_actions = 0x7f0a044a;
	public static final int tag_accessibility_clickable_spans = 0x7f0a044b;
	public static final int tag_accessibility_heading = 0x7f0a044c;
	public static final int tag_accessibility_pane_title = 0x7f0a044d;
	public static final int tag_screen_reader_focusable = 0x7f0a044e;
	public static final int tag_transition_group = 0x7f0a044f;
	public static final int tag_unhandled_key_event_manager = 0x7f0a0450;
	public static final int tag_unhandled_key_listeners = 0x7f0a0451;
	public static final int teamInvitedConfirm = 0x7f0a0452;
	public static final int teamInviter = 0x7f0a0453;
	public static final int team_ack_msg = 0x7f0a0454;
	public static final int team_add_friend = 0x7f0a0455;
	public static final int team_alias = 0x7f0a0456;
	public static final int team_announcement = 0x7f0a0457;
	public static final int team_announcement_readed = 0x7f0a0458;
	public static final int team_assistant = 0x7f0a0459;
	public static final int team_avater = 0x7f0a045a;
	public static final int team_contribute = 0x7f0a045b;
	public static final int team_contributer = 0x7f0a045c;
	public static final int team_count = 0x7f0a045d;
	public static final int team_dismiss = 0x7f0a045e;
	public static final int team_fee = 0x7f0a045f;
	public static final int team_icon = 0x7f0a0460;
	public static final int team_id = 0x7f0a0461;
	public static final int team_intro = 0x7f0a0462;
	public static final int team_invite = 0x7f0a0463;
	public static final int team_invite_check = 0x7f0a0464;
	public static final int team_inviter = 0x7f0a0465;
	public static final int team_leaver_list = 0x7f0a0466;
	public static final int team_manage = 0x7f0a0467;
	public static final int team_manager_container = 0x7f0a0468;
	public static final int team_manager_list = 0x7f0a0469;
	public static final int team_manager_list2 = 0x7f0a046a;
	public static final int team_member = 0x7f0a046b;
	public static final int team_member_avater = 0x7f0a046c;
	public static final int team_member_indentity = 0x7f0a046d;
	public static final int team_member_indentity_left = 0x7f0a046e;
	public static final int team_member_indentity_right = 0x7f0a046f;
	public static final int team_member_name = 0x7f0a0470;
	public static final int team_member_op = 0x7f0a0471;
	public static final int team_mute_switch = 0x7f0a0472;
	public static final int team_name = 0x7f0a0473;
	public static final int team_nick_name = 0x7f0a0474;
	public static final int team_op = 0x7f0a0475;
	public static final int team_photo = 0x7f0a0476;
	public static final int team_qr_code = 0x7f0a0477;
	public static final int team_rule = 0x7f0a0478;
	public static final int team_transfer = 0x7f0a0479;
	public static final int team_type = 0x7f0a047a;
	public static final int team_user_op = 0x7f0a047b;
	public static final int test_checkbox_android_button_tint = 0x7f0a047c;
	public static final int test_checkbox_app_button_tint = 0x7f0a047d;
	public static final int text = 0x7f0a047e;
	public static final int text1 = 0x7f0a047f;
	public static final int text2 = 0x7f0a0480;
	public static final int textEnd = 0x7f0a0481;
	public static final int textMessageLayout = 0x7f0a0482;
	public static final int textSpacerNoButtons = 0x7f0a0483;
	public static final int textSpacerNoTitle = 0x7f0a0484;
	public static final int textStart = 0x7f0a0485;
	public static final int textView = 0x7f0a0486;
	public static final int textViewName = 0x7f0a0487;
	public static final int textWatcher = 0x7f0a0488;
	public static final int text_input_end_icon = 0x7f0a0489;
	public static final int text_input_start_icon = 0x7f0a048a;
	public static final int textinput_counter = 0x7f0a048b;
	public static final int textinput_error = 0x7f0a048c;
	public static final int textinput_helper_text = 0x7f0a048d;
	public static final int third_app_dl_progress_text = 0x7f0a048e;
	public static final int third_app_dl_progressbar = 0x7f0a048f;
	public static final int third_app_warn_text = 0x7f0a0490;
	public static final int time = 0x7f0a0491;
	public static final int time_mask = 0x7f0a0492;
	public static final int timepicker = 0x7f0a0493;
	public static final int timer = 0x7f0a0494;
	public static final int timer_tip = 0x7f0a0495;
	public static final int timer_tip_container = 0x7f0a0496;
	public static final int timestamp = 0x7f0a0497;
	public static final int title = 0x7f0a0498;
	/**
	 * titleBar (0x7f0a0499) and title_bar (0x7f0a049b) are separate identifiers.
	 * titleDividerNoCustom sits between them because 'D' (0x44) is lower than '_' (0x5F) but
	 * higher than 'B' (0x42).
	 */
	public static final int titleBar = 0x7f0a0499;
	public static final int titleDividerNoCustom = 0x7f0a049a;
	public static final int title_bar = 0x7f0a049b;
	public static final int title_template = 0x7f0a049c;
	public static final int title_text = 0x7f0a049d;
	public static final int toast_icon = 0x7f0a049e;
	public static final int toast_root = 0x7f0a049f;
	public static final int toast_text = 0x7f0a04a0;
	public static final int token = 0x7f0a04a1;
	public static final int toolbar = 0x7f0a04a2;
	/**
	 * top is 0x7f0a04a3, which is 1187 as an offset, against 0x7f0a0013 for TOP. topPanel comes
	 * next by the capital rule, then top_bar, top_divider_line, top_layout and top_line.
	 */
	public static final int top = 0x7f0a04a3;
	public static final int topPanel = 0x7f0a04a4;
	public static final int top_bar = 0x7f0a04a5;
	public static final int top_divider_line = 0x7f0a04a6;
	public static final int top_layout = 0x7f0a04a7;
	public static final int top_line = 0x7f0a04a8;
	public static final int totalCount = 0x7f0a04a9;
	public static final int totalPrice = 0x7f0a04aa;
	public static final int total_price = 0x7f0a04ab;
	public static final int total_price_layout = 0x7f0a04ac;
	public static final int touch_outside = 0x7f0a04ad;
	public static final int trade_no = 0x7f0a04ae;
	public static final int trans_fail_icon = 0x7f0a04af;
	public static final int transition_current_scene = 0x7f0a04b0;
	public static final int transition_layout_save = 0x7f0a04b1;
	public static final int transition_position = 0x7f0a04b2;
	public static final int transition_scene_layoutid_cache = 0x7f0a04b3;
	public static final int transition_transform = 0x7f0a04b4;
	/**
	 * tv (0x7f0a04b5) is followed by tv1 to tv4, then tvLocate to tvType4, and then the tv_ names
	 * from tv_address (0x7f0a04c1). The order is digits, then capitals, then underscore. This is
	 * the same character-code order seen throughout the list.
	 */
	public static final int tv = 0x7f0a04b5;
	public static final int tv1 = 0x7f0a04b6;
	public static final int tv2 = 0x7f0a04b7;
	public static final int tv3 = 0x7f0a04b8;
	public static final int tv4 = 0x7f0a04b9;
	public static final int tvLocate = 0x7f0a04ba;
	public static final int tvReplyInfo = 0x7f0a04bb;
	public static final int tvTitle = 0x7f0a04bc;
	public static final int tvType1 = 0x7f0a04bd;
	public static final int tvType2 = 0x7f0a04be;
	public static final int tvType3 = 0x7f0a04bf;
	public static final int tvType4 = 0x7f0a04c0;
	public static final int tv_address = 0x7f0a04c1;
	public static final int tv_balanceTime = 0x7f0a04c2;
	public static final int tv_bank_name = 0x7f0a04c3;
	public static final int tv_black_list_status_desc = 0x7f0a04c4;
	public static final int tv_bri_mess_rev = 0x7f0a04c5;
	public static final int tv_bri_mess_send = 0x7f0a04c6;
	public static final int tv_bri_name_rev = 0x7f0a04c7;
	public static final int tv_bri_name_send = 0x7f0a04c8;
	public static final int tv_bri_target_rev = 0x7f0a04c9;
	public static final int tv_bri_target_send = 0x7f0a04ca;
	public static final int tv_bri_timestamp = 0x7f0a04cb;
	public static final int tv_cancel = 0x7f0a04cc;
	public static final int tv_cancle = 0x7f0a04cd;
	public static final int tv_card_number = 0x7f0a04ce;
	public static final int tv_certificate = 0x7f0a04cf;
	public static final int tv_chatcontent = 0x7f0a04d0;
	public static final int tv_chatcontent1 = 0x7f0a04d1;
	public static final int tv_chatcontent3 = 0x7f0a04d2;
	public static final int tv_choose_date = 0x7f0a04d3;
	public static final int tv_confirm = 0x7f0a04d4;
	public static final int tv_count = 0x7f0a04d5;
	public static final int tv_date = 0x7f0a04d6;
	public static final int tv_date_time = 0x7f0a04d7;
	public static final int tv_des = 0x7f0a04d8;
	public static final int tv_details = 0x7f0a04d9;
	public static final int tv_folder_name = 0x7f0a04da;
	public static final int tv_folder_size = 0x7f0a04db;
	public static final int tv_forget_pwd = 0x7f0a04dc;
	public static final int tv_gaze = 0x7f0a04dd;
	public static final int tv_go_back = 0x7f0a04de;
	public static final int tv_image_count = 0x7f0a04df;
	public static final int tv_indicator = 0x7f0a04e0;
	public static final int tv_label = 0x7f0a04e1;
	public static final int tv_load_more = 0x7f0a04e2;
	public static final int tv_message = 0x7f0a04e3;
	public static final int tv_name = 0x7f0a04e4;
	public static final int tv_nav_title = 0x7f0a04e5;
	public static final int tv_nick_name = 0x7f0a04e6;
	public static final int tv_nickname = 0x7f0a04e7;
	public static final int tv_online_state = 0x7f0a04e8;
	/**
	 * tv_pass1 to tv_pass6 run from 0x7f0a04e9 to 0x7f0a04ee in numeric order because each suffix
	 * is a single digit. tv_passText comes after them at 0x7f0a04ef because 'T' (0x54) is higher
	 * than any digit.
	 */
	public static final int tv_pass1 = 0x7f0a04e9;
	public static final int tv_pass2 = 0x7f0a04ea;
	public static final int tv_pass3 = 0x7f0a04eb;
	public static final int tv_pass4 = 0x7f0a04ec;
	public static final int tv_pass5 = 0x7f0a04ed;
	public static final int tv_pass6 = 0x7f0a04ee;
	public static final int tv_passText = 0x7f0a04ef;
	public static final int tv_person1 = 0x7f0a04f0;
	public static final int tv_phone = 0x7f0a04f1;
	public static final int tv_preview = 0x7f0a04f2;
	public static final int tv_prompt = 0x7f0a04f3;
	public static final int tv_reason = 0x7f0a04f4;
	public static final int tv_register = 0x7f0a04f5;
	public static final int tv_reply_tip_above_msg = 0x7f0a04f6;
	public static final int tv_result = 0x7f0a04f7;
	public static final int tv_robot_session_continue = 0x7f0a04f8;
	public static final int tv_robot_text = 0x7f0a04f9;
	public static final int tv_select = 0x7f0a04fa;
	public static final int tv_send = 0x7f0a04fb;
	public static final int tv_send_timestamp = 0x7f0a04fc;
	public static final int tv_session_name = 0x7f0a04fd;
	public static final int tv_teamId = 0x7f0a04fe;
	public static final int tv_time = 0x7f0a04ff;
	public static final int tv_tip = 0x7f0a0500;
	public static final int tv_title = 0x7f0a0501;
	public static final int tv_type = 0x7f0a0502;
	public static final int tv_user_des = 0x7f0a0503;
	public static final int tv_user_id = 0x7f0a0504;
	public static final int tv_user_name = 0x7f0a0505;
	public static final int txt_message = 0x7f0a0506;
	public static final int type = 0x7f0a0507;
	public static final int type1 = 0x7f0a0508;
	public static final int type2 = 0x7f0a0509;
	public static final int type3 = 0x7f0a050a;
	public static final int type4 = 0x7f0a050b;
	public static final int unbind = 0x7f0a050c;
	public static final int unchecked = 0x7f0a050d;
	public static final int uniform = 0x7f0a050e;
	public static final int unlabeled = 0x7f0a050f;
	public static final int unread_count = 0x7f0a0510;
	public static final int unread_number_tip = 0x7f0a0511;
	public static final int up = 0x7f0a0512;
	public static final int useLogo = 0x7f0a0513;
	public static final int user = 0x7f0a0514;
	public static final int user_accid = 0x7f0a0515;
	public static final int user_aggrement = 0x7f0a0516;
	public static final int user_avater = 0x7f0a0517;
	public static final int user_id = 0x7f0a0518;
	public static final int user_msg_switch = 0x7f0a0519;
	public static final int user_name = 0x7f0a051a;
	public static final int user_nick_name = 0x7f0a051b;
	public static final int user_online = 0x7f0a051c;
	public static final int user_photo = 0x7f0a051d;
	public static final int user_privicy = 0x7f0a051e;
	public static final int v_dlimter = 0x7f0a051f;
	public static final int verify = 0x7f0a0520;
	public static final int verifyCode = 0x7f0a0521;
	public static final int verify_code = 0x7f0a0522;
	public static final int verify_code_image = 0x7f0a0523;
	public static final int version_layout = 0x7f0a0524;
	public static final int version_textview = 0x7f0a0525;
	public static final int video = 0x7f0a0526;
	public static final int videoIcon = 0x7f0a0527;
	public static final int videoView = 0x7f0a0528;
	public static final int video_icon = 0x7f0a0529;
	/**
	 * viewPager (0x7f0a052a), view_pager (0x7f0a052c) and viewpager (0x7f0a052f) are three
	 * different identifiers. view_offset_helper, view_pager_image and viewfinder_content fall
	 * between them. Picking the wrong spelling silently yields another value.
	 */
	public static final int viewPager = 0x7f0a052a;
	public static final int view_offset_helper = 0x7f0a052b;
	public static final int view_pager = 0x7f0a052c;
	public static final int view_pager_image = 0x7f0a052d;
	public static final int viewfinder_content = 0x7f0a052e;
	public static final int viewpager = 0x7f0a052f;
	public static final int visible = 0x7f0a0530;
	public static final int voice_trans_layout = 0x7f0a0531;
	public static final int voice_trans_text = 0x7f0a0532;
	public static final int vp = 0x7f0a0533;
	public static final int vp_image = 0x7f0a0534;
	public static final int warning_frame = 0x7f0a0535;
	public static final int watch_image_view = 0x7f0a0536;
	public static final int webView = 0x7f0a0537;
	/**
	 * wheel1 and wheel2 take 0x7f0a0538 and 0x7f0a0539. The widget_video_view_ names that follow
	 * run 0x7f0a053a to 0x7f0a0541 in the order of their final word.
	 */
	public static final int wheel1 = 0x7f0a0538;
	public static final int wheel2 = 0x7f0a0539;
	public static final int widget_video_view_cover = 0x7f0a053a;
	public static final int widget_video_view_full = 0x7f0a053b;
	public static final int widget_video_view_icon = 0x7f0a053c;
	public static final int widget_video_view_indicator = 0x7f0a053d;
	public static final int widget_video_view_mask = 0x7f0a053e;
	public static final int widget_video_view_pause = 0x7f0a053f;
	public static final int widget_video_view_texture = 0x7f0a0540;
	public static final int widget_video_view_time = 0x7f0a0541;
	public static final int width = 0x7f0a0542;
	public static final int withText = 0x7f0a0543;
	public static final int withdraw = 0x7f0a0544;
	public static final int withdrawCount = 0x7f0a0545;
	public static final int withdraw_all = 0x7f0a0546;
	public static final int withdraw_amount = 0x7f0a0547;
	public static final int withdraw_count = 0x7f0a0548;
	public static final int withdraw_record = 0x7f0a0549;
	public static final int withdraw_type = 0x7f0a054a;
	public static final int wrap = 0x7f0a054b;
	public static final int wrap_content = 0x7f0a054c;
	/**
	 * x, y and z sit near the end at 0x7f0a054d, 0x7f0a054f and 0x7f0a0552. xbanner_pointId falls
	 * between x and y, and year and yes fall between y and z. The single-letter names do not form
	 * a run.
	 */
	public static final int x = 0x7f0a054d;
	public static final int xbanner_pointId = 0x7f0a054e;
	public static final int y = 0x7f0a054f;
	public static final int year = 0x7f0a0550;
	public static final int yes = 0x7f0a0551;
	/**
	 * z is the final value, 0x7f0a0552, which is 2131363154 in decimal. 0x552 is 1362, so there
	 * are 1363 constants, matching one value per name. Inserting a name while keeping this pattern
	 * would shift every later value up by one. Classes that already copied the old numbers keep
	 * them until they are recompiled.
	 */
	public static final int z = 0x7f0a0552;

	/**
	 * The empty private constructor keeps other classes from instantiating the type. Every member
	 * is static, so an instance would carry no state. Without this declaration Java would supply a
	 * public no-argument constructor.
	 */
	private R$id() {
	}
}
