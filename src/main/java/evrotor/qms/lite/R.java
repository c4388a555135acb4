package evrotor.qms.lite;

public final class R {
    public static final class array {
        /** Local array containing the best scores levels texts
         * (the variable names are self explanatory as to which
         * level they stand for) 
         */
        public static final int best_scores_levels=0x7f050000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int board_ui_link_color=0x7f020044;
        public static final int board_ui_selected_sensor=0x7f020043;
        public static final int board_ui_transparent=0x7f020042;
        /** The main app icon
         */
        public static final int ic_launcher_qms=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int img_anim_game_lost=0x7f020002;
        public static final int img_anim_game_start=0x7f020003;
        public static final int img_anim_game_win=0x7f020004;
        public static final int img_arrow_left=0x7f020005;
        public static final int img_arrow_right=0x7f020006;
        /** Donate button
         */
        public static final int img_donate=0x7f020007;
        public static final int img_flag=0x7f020008;
        public static final int img_game_lost_01=0x7f020009;
        public static final int img_game_lost_02=0x7f02000a;
        public static final int img_game_lost_03=0x7f02000b;
        public static final int img_game_lost_04=0x7f02000c;
        public static final int img_game_lost_05=0x7f02000d;
        public static final int img_game_lost_06=0x7f02000e;
        public static final int img_game_lost_07=0x7f02000f;
        public static final int img_game_start_01=0x7f020010;
        public static final int img_game_start_02=0x7f020011;
        public static final int img_game_win_01=0x7f020012;
        public static final int img_game_win_02=0x7f020013;
        public static final int img_game_win_03=0x7f020014;
        public static final int img_game_win_04=0x7f020015;
        public static final int img_game_win_05=0x7f020016;
        public static final int img_hidden=0x7f020017;
        public static final int img_mine=0x7f020018;
        /** Buttons (self explanatory)
         */
        public static final int img_new_game=0x7f020019;
        public static final int img_no_mine=0x7f02001a;
        public static final int img_tutorial_mode=0x7f02001b;
        public static final int img_tutorial_slide01=0x7f02001c;
        public static final int img_tutorial_slide01_heb=0x7f02001d;
        public static final int img_tutorial_slide02=0x7f02001e;
        public static final int img_tutorial_slide02_heb=0x7f02001f;
        public static final int img_tutorial_slide03=0x7f020020;
        public static final int img_tutorial_slide03_heb=0x7f020021;
        public static final int img_tutorial_slide04=0x7f020022;
        public static final int img_tutorial_slide04_heb=0x7f020023;
        public static final int img_tutorial_slide05=0x7f020024;
        public static final int img_tutorial_slide05_heb=0x7f020025;
        public static final int img_tutorial_slide06=0x7f020026;
        public static final int img_tutorial_slide06_heb=0x7f020027;
        public static final int img_tutorial_slide07=0x7f020028;
        public static final int img_tutorial_slide07_heb=0x7f020029;
        public static final int img_tutorial_slide08=0x7f02002a;
        public static final int img_tutorial_slide08_heb=0x7f02002b;
        public static final int img_tutorial_slide09=0x7f02002c;
        public static final int img_tutorial_slide09_heb=0x7f02002d;
        public static final int img_tutorial_slide10=0x7f02002e;
        public static final int img_tutorial_slide10_heb=0x7f02002f;
        public static final int img_tutorial_slide11=0x7f020030;
        public static final int img_tutorial_slide11_heb=0x7f020031;
        public static final int img_tutorial_slide12=0x7f020032;
        public static final int img_tutorial_slide12_heb=0x7f020033;
        public static final int img_tutorial_slide13=0x7f020034;
        public static final int img_tutorial_slide13_heb=0x7f020035;
        public static final int img_tutorial_slide14=0x7f020036;
        public static final int img_tutorial_slide14_heb=0x7f020037;
        public static final int img_tutorial_slide15=0x7f020038;
        public static final int img_tutorial_slide15_heb=0x7f020039;
        public static final int img_tutorial_slide16=0x7f02003a;
        public static final int img_tutorial_slide16_heb=0x7f02003b;
        public static final int measure_classic_pressed=0x7f02003c;
        public static final int measure_classic_unpressed=0x7f02003d;
        public static final int measure_entropy_pressed=0x7f02003e;
        public static final int measure_entropy_unpressed=0x7f02003f;
        public static final int measure_quant_pressed=0x7f020040;
        public static final int measure_quant_unpressed=0x7f020041;
    }
    public static final class id {
        public static final int btnClassic=0x7f06001c;
        /** Custom message (donate)
         */
        public static final int btnDonate=0x7f06002e;
        public static final int btnEntropy=0x7f06001e;
        public static final int btnGameStartNewGame=0x7f060032;
        public static final int btnGameStartTutorialMode=0x7f060031;
        public static final int btnGameTutorialFinish=0x7f060039;
        public static final int btnGameTutorialNextSlide=0x7f060037;
        public static final int btnGameTutorialPrevSlide=0x7f060036;
        public static final int btnGameTutorialSkip=0x7f060038;
        public static final int btnIF=0x7f060020;
        public static final int chron=0x7f060019;
        public static final int ivGameStartAnimation=0x7f060030;
        /** Tutorial dialog
         */
        public static final int ivGameTutorialSlides=0x7f060033;
        public static final int lblBoard=0x7f06001b;
        public static final int lblClassicCount=0x7f06001d;
        public static final int lblCustomMessage=0x7f06002f;
        public static final int lblEntropyCount=0x7f06001f;
        public static final int lblIFCount=0x7f060021;
        public static final int lblMineCount=0x7f060018;
        public static final int lblMines=0x7f060017;
        public static final int lblSensors=0x7f06001a;
        public static final int lblSuperposition=0x7f060023;
        public static final int lblSuperpositionFlagInstruction=0x7f060024;
        public static final int lblSuperpositionGeneralInstructions=0x7f060025;
        public static final int lblSuperpositionSolution=0x7f06002a;
        public static final int llAdditionalContainer=0x7f060028;
        public static final int llCustomMessageContainer=0x7f06002d;
        public static final int llMainBoard=0x7f060022;
        public static final int llSuperpositionScrollContainer=0x7f060027;
        public static final int llSuperpositionSolution=0x7f060029;
        public static final int llSuperpositionSolutionScrollContainer=0x7f06002c;
        /** Superposition board dialogs
         */
        public static final int scrollSuperposition=0x7f060026;
        public static final int scrollSuperpositionSolution=0x7f06002b;
        /** Best scores dialog
         */
        public static final int spnBestScoresLevels=0x7f060001;
        public static final int tblBestScores=0x7f060002;
        public static final int tvGameTutorialCurrentSlide=0x7f060034;
        public static final int tvGameTutorialTotalSlides=0x7f060035;
        public static final int txtBestScore0=0x7f060004;
        public static final int txtBestScore1=0x7f060006;
        public static final int txtBestScore2=0x7f060008;
        public static final int txtBestScore3=0x7f06000a;
        public static final int txtBestScore4=0x7f06000c;
        public static final int txtBestScore5=0x7f06000e;
        public static final int txtBestScore6=0x7f060010;
        public static final int txtBestScore7=0x7f060012;
        public static final int txtBestScore8=0x7f060014;
        public static final int txtBestScore9=0x7f060016;
        public static final int txtBestScoreDate0=0x7f060003;
        public static final int txtBestScoreDate1=0x7f060005;
        public static final int txtBestScoreDate2=0x7f060007;
        public static final int txtBestScoreDate3=0x7f060009;
        public static final int txtBestScoreDate4=0x7f06000b;
        public static final int txtBestScoreDate5=0x7f06000d;
        public static final int txtBestScoreDate6=0x7f06000f;
        public static final int txtBestScoreDate7=0x7f060011;
        public static final int txtBestScoreDate8=0x7f060013;
        public static final int txtBestScoreDate9=0x7f060015;
        public static final int txtBestScoresSelectLevel=0x7f060000;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int best_scores=0x7f030001;
        public static final int main=0x7f030002;
        public static final int startup=0x7f030003;
        public static final int tutorial=0x7f030004;
    }
    public static final class string {
        public static final int app_lite_message=0x7f04005b;
        public static final int app_name=0x7f04005a;
        /** Settings for the Beginner level
         */
        public static final int beginner_level_settings_cols=0x7f040011;
        public static final int beginner_level_settings_maxClassical=0x7f040014;
        public static final int beginner_level_settings_maxEntropy=0x7f040015;
        public static final int beginner_level_settings_maxIFM=0x7f040016;
        public static final int beginner_level_settings_mineNum=0x7f040012;
        public static final int beginner_level_settings_rows=0x7f040010;
        public static final int beginner_level_settings_superposNum=0x7f040013;
        /** Title for the best scores dialog
         */
        public static final int best_scores_dialog_title=0x7f04001a;
        /** Best scores header labels
         */
        public static final int best_scores_header_date=0x7f040018;
        public static final int best_scores_header_score=0x7f040019;
        /** Label for the list of level in the best scores dialog
         */
        public static final int best_scores_select_level_label=0x7f040017;
        public static final int board_ui_board_label=0x7f04001e;
        public static final int board_ui_count_format=0x7f040021;
        public static final int board_ui_empty_count=0x7f040020;
        public static final int board_ui_flag_label=0x7f04001f;
        public static final int board_ui_large_board_cell_separator_size=0x7f040028;
        public static final int board_ui_main_board_cell_text_format=0x7f040027;
        public static final int board_ui_main_board_cell_text_size=0x7f040026;
        public static final int board_ui_mines=0x7f04001b;
        public static final int board_ui_sensors_label=0x7f04001d;
        public static final int board_ui_small_board_cell_separator_size=0x7f040029;
        public static final int board_ui_superposition_board_probability_format=0x7f040023;
        /** Size of separators between superposition boards
         */
        public static final int board_ui_superposition_board_separator_width=0x7f040024;
        public static final int board_ui_superposition_label=0x7f040022;
        public static final int board_ui_superposition_label_flag_instruction=0x7f04002a;
        public static final int board_ui_superposition_label_general_instructions=0x7f04002b;
        public static final int board_ui_superposition_solution_label=0x7f040025;
        public static final int board_ui_time_format=0x7f04001c;
        /** Settings for the Expert level
         */
        public static final int expert_level_settings_cols=0x7f04002d;
        public static final int expert_level_settings_maxClassical=0x7f040030;
        public static final int expert_level_settings_maxEntropy=0x7f040031;
        public static final int expert_level_settings_maxIFM=0x7f040032;
        public static final int expert_level_settings_mineNum=0x7f04002e;
        public static final int expert_level_settings_rows=0x7f04002c;
        public static final int expert_level_settings_superposNum=0x7f04002f;
        public static final int game_about_application=0x7f04000c;
        public static final int game_about_contact=0x7f04000f;
        public static final int game_about_contact_label=0x7f04000e;
        public static final int game_about_copyright=0x7f04000d;
        public static final int game_about_davidson_website=0x7f040008;
        public static final int game_about_davidson_website_label=0x7f040007;
        /** Application base info labels
         */
        public static final int game_about_developer=0x7f040002;
        public static final int game_about_developer_label=0x7f040001;
        public static final int game_about_ok=0x7f04000b;
        public static final int game_about_organization=0x7f040006;
        public static final int game_about_organization_label=0x7f040005;
        public static final int game_about_pioneers=0x7f040004;
        public static final int game_about_pioneers_label=0x7f040003;
        /** Title for the game's about screen
         */
        public static final int game_about_title=0x7f040000;
        public static final int game_about_website=0x7f04000a;
        public static final int game_about_website_label=0x7f040009;
        public static final int game_lost_dialog_message=0x7f040033;
        public static final int game_lost_dialog_new_game=0x7f040034;
        public static final int game_lost_dialog_quit=0x7f040035;
        public static final int game_start_dialog_first_time_button_text=0x7f04003a;
        public static final int game_start_dialog_first_time_message=0x7f040039;
        public static final int game_start_dialog_message=0x7f040037;
        /** Game Start Dialog
         */
        public static final int game_start_dialog_message_warning=0x7f040036;
        public static final int game_start_dialog_quit=0x7f040038;
        public static final int game_start_dialog_ready_for_game_button_text=0x7f04003c;
        public static final int game_start_dialog_ready_for_game_message=0x7f04003b;
        /** Tutorial Dialog
         */
        public static final int game_tutorial_dialog_finish_button_text=0x7f04003f;
        public static final int game_tutorial_dialog_next_button_text=0x7f040042;
        public static final int game_tutorial_dialog_prev_button_text=0x7f040041;
        public static final int game_tutorial_dialog_skip_button_text=0x7f04003e;
        public static final int game_tutorial_dialog_slide_separator=0x7f040040;
        public static final int game_tutorial_dialog_title=0x7f04003d;
        /** Game Win Dialog
         */
        public static final int game_win_dialog_message=0x7f040043;
        public static final int game_win_dialog_new_game=0x7f040044;
        public static final int game_win_dialog_quit=0x7f040045;
        /** Settings for the Intermediate level
         */
        public static final int intermediate_level_settings_cols=0x7f040047;
        public static final int intermediate_level_settings_maxClassical=0x7f04004a;
        public static final int intermediate_level_settings_maxEntropy=0x7f04004b;
        public static final int intermediate_level_settings_maxIFM=0x7f04004c;
        public static final int intermediate_level_settings_mineNum=0x7f040048;
        public static final int intermediate_level_settings_rows=0x7f040046;
        public static final int intermediate_level_settings_superposNum=0x7f040049;
        /** Title for dialog when asking user to select a difficulty level
         */
        public static final int level_selection_dialog_title=0x7f04004d;
        /** Item names for the dialog when asking user to select a difficulty level
         */
        public static final int level_selection_dialog_item_beginner=0x7f04004e;
        public static final int level_selection_dialog_item_expert=0x7f040050;
        public static final int level_selection_dialog_item_intermediate=0x7f04004f;
        /** Menu items
         */
        public static final int menu_about=0x7f040056;
        public static final int menu_help=0x7f040058;
        public static final int menu_hide_solution=0x7f040054;
        public static final int menu_new_game=0x7f040051;
        public static final int menu_quit=0x7f040059;
        public static final int menu_quit_tutorial_mode=0x7f040055;
        public static final int menu_scores=0x7f040057;
        public static final int menu_select_level=0x7f040052;
        public static final int menu_show_solution=0x7f040053;
        /** Tutorial toast messages
         */
        public static final int tutorial_classic_measure_string=0x7f04005d;
        public static final int tutorial_classic_sensor_selection_string=0x7f040064;
        public static final int tutorial_entropy_measure_else_epsilon_string=0x7f040063;
        public static final int tutorial_entropy_measure_gt_epsilon_string=0x7f040062;
        public static final int tutorial_entropy_measure_lt_epsilon_string=0x7f040061;
        public static final int tutorial_entropy_measure_string=0x7f040060;
        public static final int tutorial_entropy_sensor_selection_string=0x7f040065;
        public static final int tutorial_ifm_measure_mine_string=0x7f04005f;
        public static final int tutorial_ifm_measure_unknown_string=0x7f04005e;
        public static final int tutorial_ifm_sensor_selection_string=0x7f040066;
        public static final int tutorial_markcell_string=0x7f04005c;
    }
}
