/*
 * Holds a flat table of named int keys as public static fields of one abstract class, with no
 * methods and no logic. Callers read a key as StringIds2.name, and nothing here maps a number back
 * to a name or checks that a number is known. Values rise strictly from top to bottom, so no two
 * fields share a value, but the run has gaps. No field is final, so every read fetches the field's
 * current value at run time, and any assignment is seen by every later reader.
 */
package app.resources;

/**
 * Only silences "unused" warnings in tools that honour that token. It changes neither the values
 * nor how the class loads, so removing it affects build output alone.
 */
@SuppressWarnings("unused")
public abstract class StringIds2 {
	  /**
	   * This field is not final, so it is not a compile-time constant. It cannot serve as a case
	   * label in a switch, and it is not inlined into callers, so a caller always reads whatever
	   * the field holds now. The class is abstract and declares no constructor, but every field is
	   * static, so no instance is needed to read one.
	   */
	  public static int account = 2131951643;

	  /**
	   * Neighbouring fields often differ by exactly one, as here: 2131951644 minus 2131951643 is
	   * 1. That step breaks wherever a gap appears further down, so a field's position alone does
	   * not give its value.
	   */
	  public static int account_is_blocked = 2131951644;

	  public static int add_return_ride = 2131951645;

	  /**
	   * add_stop (2131951646) and add_return_ride (2131951645) are independent keys. Nothing in
	   * this class ties one to the other, so changing either number affects only readers of that
	   * name.
	   */
	  public static int add_stop = 2131951646;

	  public static int add_trip_to_calendar = 2131951647;

	  /**
	   * A long name is still an ordinary identifier. Renaming it breaks every reference by name,
	   * while the number, which is what callers pass around, stays the same.
	   */
	  public static int additional_free_waiting_time_in_case_of_flight_delay = 2131951648;

	  public static int additional_information = 2131951649;

	  /**
	   * The selderex_ fields form an unbroken run from 2131951650 to 2131951663. That is
	   * 2131951663 minus 2131951650 plus 1, or 14 values, one for each of the 14 fields.
	   */
	  public static int selderex_anons_full_terms_center = 2131951650;

	  /**
	   * The three anons_full_terms pieces are numbered center 2131951650, end 2131951651 and start
	   * 2131951652. Numeric order is therefore not the start, center, end order of the names, so
	   * code that joins these pieces must pick each one by name rather than by sorting values.
	   */
	  public static int selderex_anons_full_terms_end = 2131951651;

	  public static int selderex_anons_full_terms_start = 2131951652;

	  public static int selderex_anons_message = 2131951653;

	  public static int selderex_anons_title = 2131951654;

	  public static int selderex_bonus_card_number = 2131951655;

	  public static int selderex_card_info_subtitle = 2131951656;

	  public static int selderex_card_info_title = 2131951657;

	  /**
	   * The plain name and its _selderex form get adjacent numbers, 2131951658 and 2131951659.
	   * They are distinct keys with no link beyond that adjacency, and the same holds for the
	   * other _selderex pairs further down.
	   */
	  public static int selderex_miles_failure_pay_text = 2131951658;

	  public static int selderex_miles_failure_pay_text_selderex = 2131951659;

	  public static int selderex_promo_subtitle = 2131951660;

	  public static int selderex_promo_text = 2131951661;

	  public static int selderex_promo_title = 2131951662;

	  public static int selderex_title = 2131951663;

	  /**
	   * The agc_ block runs without a gap from 2131951664 to 2131951722, which is 59 fields. Each
	   * name is the prefix plus a long uppercase tail that must be copied exactly: because Java
	   * names are case-sensitive, a one-character slip names a different field or none.
	   */
	  public static int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131951664;

	  public static int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131951665;

	  public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131951666;

	  public static int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131951667;

	  public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131951668;

	  public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131951669;

	  /**
	   * This tail has no agc_plugin_ twin in the next block, and neither do the tails of the agc_
	   * fields valued 2131951708, 2131951716 and 2131951720. The two blocks therefore cannot be
	   * walked in step by a fixed offset.
	   */
	  public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131951670;

	  public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131951671;

	  public static int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131951672;

	  public static int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131951673;

	  public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131951674;

	  public static int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131951675;

	  public static int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131951676;

	  public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131951677;

	  public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131951678;

	  public static int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131951679;

	  public static int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131951680;

	  public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131951681;

	  public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131951682;

	  public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131951683;

	  public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131951684;

	  public static int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131951685;

	  public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131951686;

	  public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131951687;

	  public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131951688;

	  public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131951689;

	  public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131951690;

	  public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131951691;

	  public static int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131951692;

	  public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131951693;

	  public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131951694;

	  public static int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131951695;

	  public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131951696;

	  public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131951697;

	  public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131951698;

	  public static int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131951699;

	  public static int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131951700;

	  public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131951701;

	  public static int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131951702;

	  public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131951703;

	  public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131951704;

	  public static int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131951705;

	  public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131951706;

	  public static int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131951707;

	  public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131951708;

	  public static int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131951709;

	  public static int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131951710;

	  public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131951711;

	  public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131951712;

	  public static int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131951713;

	  public static int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131951714;

	  public static int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131951715;

	  public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131951716;

	  public static int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131951717;

	  public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131951718;

	  public static int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131951719;

	  public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131951720;

	  public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131951721;

	  public static int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131951722;

	  /**
	   * The agc_plugin_ block runs from 2131951723 to 2131951779, which is 57 fields, two fewer
	   * than the agc_ block. For most tails the agc_plugin_ field sits 59 above its agc_ namesake:
	   * 2131951723 minus 2131951664 is 59 for the first pair. That distance shrinks further down,
	   * as noted below.
	   */
	  public static int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131951723;

	  public static int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131951724;

	  public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131951725;

	  public static int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131951726;

	  public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131951727;

	  public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131951728;

	  /**
	   * This tail appears only in the agc_plugin_ block, as does the one valued 2131951774. Every
	   * other tail in this block also names an agc_ field.
	   */
	  public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2131951729;

	  public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131951730;

	  public static int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131951731;

	  public static int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131951732;

	  public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131951733;

	  public static int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131951734;

	  public static int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131951735;

	  public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131951736;

	  public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131951737;

	  public static int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131951738;

	  public static int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131951739;

	  public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131951740;

	  public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131951741;

	  public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131951742;

	  public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131951743;

	  public static int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131951744;

	  public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131951745;

	  public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131951746;

	  public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131951747;

	  public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131951748;

	  public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131951749;

	  public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131951750;

	  public static int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131951751;

	  public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131951752;

	  public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131951753;

	  public static int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131951754;

	  public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131951755;

	  public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131951756;

	  public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131951757;

	  public static int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131951758;

	  public static int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131951759;

	  public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131951760;

	  public static int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131951761;

	  public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131951762;

	  public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131951763;

	  public static int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131951764;

	  public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131951765;

	  public static int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131951766;

	  /**
	   * From here the distance to the matching agc_ field drops to 58: this tail is 2131951709
	   * above and 2131951767 here. The drop happens because the agc_ block holds one tail just
	   * before it that this block does not.
	   */
	  public static int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131951767;

	  public static int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131951768;

	  public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131951769;

	  public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131951770;

	  public static int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131951771;

	  public static int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131951772;

	  public static int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131951773;

	  public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2131951774;

	  public static int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131951775;

	  public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131951776;

	  public static int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131951777;

	  /**
	   * The distance is now 57: 2131951778 minus 2131951721. By this point one tail unique to this
	   * block has been offset by three unique to the agc_ block.
	   */
	  public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131951778;

	  public static int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131951779;

	  /**
	   * Numbering continues straight on from the block above, since 2131951779 plus 1 is
	   * 2131951780. The mixed-case name must be typed exactly as written.
	   */
	  public static int agoraAppId = 2131951780;

	  public static int alert_attention_negative_text = 2131951781;

	  public static int alert_attention_positive_text = 2131951782;

	  public static int alert_attention_title = 2131951783;

	  public static int alert_description_5xx = 2131951784;

	  public static int alert_message_please_enable_goe = 2131951785;

	  public static int alert_title_5xx = 2131951786;

	  public static int alert_title_open_geo_settings = 2131951787;

	  public static int allow = 2131951788;

	  public static int allow_the_iway_app_to_access_location_data = 2131951789;

	  /**
	   * No field here holds 2131951790, which lies between 2131951789 and 2131951791, nor
	   * 2131951792 just after. This class records nothing about such gaps, so it cannot show
	   * whether a missing number is free.
	   */
	  public static int app_name = 2131951791;

	  public static int applozic_api_key = 2131951793;

	  public static int attach_camera = 2131951794;

	  public static int attach_file = 2131951795;

	  /**
	   * Each plain baby_text_ name sits one below its _many form, for example booster at
	   * 2131951797 and booster_many at 2131951798. The same holds for infant_seat and seat, but
	   * nothing in the code enforces the pattern.
	   */
	  public static int baby_text_booster = 2131951797;

	  public static int baby_text_booster_many = 2131951798;

	  public static int baby_text_infant_seat = 2131951799;

	  public static int baby_text_infant_seat_many = 2131951800;

	  public static int baby_text_seat = 2131951801;

	  public static int baby_text_seat_many = 2131951802;

	  public static int baby_text_title = 2131951803;

	  /**
	   * A short name is as unique as a long one: values rise strictly, so a lookup of 2131951804
	   * can match only this field.
	   */
	  public static int bad = 2131951804;

	  public static int book_a_transfer = 2131951805;

	  public static int book_another_transfer = 2131951806;

	  public static int book_bottom_business = 2131951807;

	  public static int book_bottom_personal = 2131951808;

	  public static int book_bottom_title = 2131951809;

	  public static int book_button_add_address = 2131951810;

	  public static int book_button_add_passenger = 2131951811;

	  public static int book_button_pay_by_bill = 2131951812;

	  public static int book_button_pay_by_card = 2131951813;

	  public static int book_button_promo = 2131951814;

	  public static int book_change_connection_error_title = 2131951815;

	  public static int book_change_no_upcoming_rider = 2131951816;

	  public static int book_change_no_upcoming_rider_description1 = 2131951817;

	  public static int book_change_no_upcoming_rider_description2 = 2131951818;

	  public static int book_change_not_penalty_alert_description = 2131951819;

	  public static int book_change_not_penalty_alert_positive_button = 2131951820;

	  public static int book_change_or_similar = 2131951821;

	  public static int book_change_or_similar2 = 2131951822;

	  public static int book_change_penalty_alert_negative_button = 2131951823;

	  /**
	   * The digits at the end of these penalty_alert_result names are just part of the
	   * identifiers. They bear no relation to the numbers stored in the fields.
	   */
	  public static int book_change_penalty_alert_result1112 = 2131951824;

	  public static int book_change_penalty_alert_result4 = 2131951825;

	  public static int book_change_penalty_alert_result5 = 2131951826;

	  public static int book_change_penalty_alert_result5625 = 2131951827;

	  /**
	   * The seven status fields hold consecutive numbers, so book_change_status_0 plus n equals
	   * book_change_status_n for n from 0 to 6. For example, 2131951828 plus 4 is 2131951832, the
	   * value of status_4. With n at 7 the sum reaches 2131951835, which is
	   * book_change_voucher_error. The sum also holds only while none of these non-final fields
	   * has been reassigned.
	   */
	  public static int book_change_status_0 = 2131951828;

	  public static int book_change_status_1 = 2131951829;

	  public static int book_change_status_2 = 2131951830;

	  public static int book_change_status_3 = 2131951831;

	  public static int book_change_status_4 = 2131951832;

	  public static int book_change_status_5 = 2131951833;

	  public static int book_change_status_6 = 2131951834;

	  public static int book_change_voucher_error = 2131951835;

	  public static int book_change_voucher_error2 = 2131951836;

	  public static int book_change_with_penalty_alert_description = 2131951837;

	  public static int book_change_with_penalty_alert_positive_button = 2131951838;

	  public static int book_change_with_penalty_alert_title = 2131951839;

	  public static int book_empty_order_book = 2131951840;

	  public static int book_empty_order_button = 2131951841;

	  public static int book_empty_order_cancel = 2131951842;

	  public static int book_empty_order_modify = 2131951843;

	  public static int book_empty_order_title = 2131951844;

	  public static int book_fail_text = 2131951845;

	  public static int book_fail_title = 2131951846;

	  public static int book_find_allow_additional = 2131951847;

	  public static int book_find_book_for_another_person = 2131951848;

	  public static int book_find_cost_center = 2131951849;

	  public static int book_find_empty_hint = 2131951850;

	  public static int book_find_english_speaking_driver = 2131951851;

	  /**
	   * As with the anons terms above, the end piece (2131951852) comes before the start piece
	   * (2131951853) numerically. Pick each piece by name, not by value.
	   */
	  public static int book_find_free_cancellation_end = 2131951852;

	  public static int book_find_free_cancellation_start = 2131951853;

	  public static int book_find_from_flight_date_title = 2131951854;

	  public static int book_find_from_flight_number_title = 2131951855;

	  public static int book_find_from_flight_terminal_title = 2131951856;

	  public static int book_find_from_flight_time_title = 2131951857;

	  public static int book_find_from_title = 2131951858;

	  public static int book_find_from_train_cabin_number_title = 2131951859;

	  public static int book_find_from_train_date_title = 2131951860;

	  public static int book_find_from_train_number_title = 2131951861;

	  public static int book_find_from_train_time_title = 2131951862;

	  public static int book_find_internal_number = 2131951863;

	  public static int book_find_is_price_inexact = 2131951864;

	  public static int book_find_is_price_inexact_button = 2131951865;

	  public static int book_find_next_title = 2131951866;

	  public static int book_find_no_rides = 2131951867;

	  public static int book_find_observe_this_ride = 2131951868;

	  public static int book_find_observer_phone_number = 2131951869;

	  public static int book_find_other_date_title = 2131951870;

	  public static int book_find_other_time_title = 2131951871;

	  public static int book_find_passenger_alert = 2131951872;

	  public static int book_find_price_address = 2131951873;

	  public static int book_find_title = 2131951874;

	  public static int book_find_to_flight_date_title = 2131951875;

	  public static int book_find_to_flight_terminal_title = 2131951876;

	  public static int book_find_to_flight_time_title = 2131951877;

	  public static int book_find_to_title = 2131951878;

	  public static int book_find_to_train_date_title = 2131951879;

	  /**
	   * The three book_internet_ fields hold 2131951880 to 2131951882 in the order message_book,
	   * message_order, title. This alphabetic order matches numeric order in this block, but not
	   * everywhere in the file.
	   */
	  public static int book_internet_message_book = 2131951880;

	  public static int book_internet_message_order = 2131951881;

	  public static int book_internet_title = 2131951882;

	  public static int book_login_error_account_locked = 2131951883;

	  public static int book_login_error_start = 2131951884;

	  public static int book_login_error_user_not_found = 2131951885;

	  public static int book_login_error_wrong_password = 2131951886;

	  public static int book_login_login_button = 2131951887;

	  public static int book_login_login_hint = 2131951888;

	  public static int book_login_password_hint = 2131951889;

	  public static int book_login_reset_password = 2131951890;

	  public static int book_login_title = 2131951891;

	  public static int book_open_personal_rides = 2131951892;

	  public static int book_open_personal_rides_selderex = 2131951893;

	  public static int book_passenger = 2131951894;

	  public static int book_passenger_add = 2131951895;

	  public static int book_passenger_add_title = 2131951896;

	  public static int book_passenger_adults = 2131951897;

	  public static int book_passenger_children = 2131951898;

	  public static int book_passenger_email_error = 2131951899;

	  public static int book_passenger_email_helper = 2131951900;

	  public static int book_passenger_email_title2 = 2131951901;

	  public static int book_passenger_email_title3 = 2131951902;

	  public static int book_passenger_name_error = 2131951903;

	  public static int book_passenger_permission_phonebook_settings = 2131951904;

	  public static int book_passenger_permission_phonebook_text = 2131951905;

	  public static int book_passenger_permission_phonebook_title = 2131951906;

	  public static int book_passenger_phone_error = 2131951907;

	  public static int book_passenger_phone_title3 = 2131951908;

	  public static int book_passenger_save = 2131951909;

	  public static int book_passenger_text_booster = 2131951910;

	  public static int book_passenger_text_infant_seat = 2131951911;

	  public static int book_passenger_text_seat = 2131951912;

	  public static int book_passenger_title = 2131951913;

	  public static int book_passenger_title_booster = 2131951914;

	  public static int book_passenger_title_children = 2131951915;

	  public static int book_passenger_title_infant_seat = 2131951916;

	  public static int book_passenger_title_seat = 2131951917;

	  public static int book_payment_terms_link = 2131951918;

	  public static int book_payment_terms_title = 2131951919;

	  public static int book_payment_title = 2131951920;

	  public static int book_payment_title_miles = 2131951921;

	  public static int book_refresh_internet = 2131951922;

	  public static int book_setting_name_error = 2131951923;

	  public static int book_success_text = 2131951924;

	  public static int book_success_title = 2131951925;

	  public static int book_transfer = 2131951926;

	  public static int book_transfer_in_120_countries = 2131951927;

	  public static int book_voucher_title = 2131951928;

	  public static int booked_rides = 2131951929;

	  public static int booking = 2131951930;

	  public static int booking_selderex_bonus = 2131951931;

	  public static int booking_change_internal = 2131951932;

	  public static int booking_change_order = 2131951933;

	  public static int booking_change_ordered_at = 2131951934;

	  public static int booking_change_price = 2131951935;

	  public static int booking_change_transaction = 2131951936;

	  /**
	   * Jump of six: booking_change_transaction holds 2131951936 and this field 2131951942. That
	   * leaves the five values 2131951937 to 2131951941 held by no field in this class.
	   */
	  public static int businessDelegate = 2131951942;

	  public static int button_back = 2131951943;

	  public static int button_call = 2131951944;

	  public static int button_cancel_ride = 2131951945;

	  public static int button_change_ride = 2131951946;

	  public static int button_chat = 2131951947;

	  public static int button_chat_history = 2131951948;

	  public static int button_collapse = 2131951949;

	  public static int button_details = 2131951950;

	  public static int button_expand = 2131951951;

	  public static int button_get_pass_code = 2131951952;

	  public static int button_logout = 2131951953;

	  public static int button_next = 2131951954;

	  public static int button_onboarding_next = 2131951955;

	  public static int button_receipt = 2131951956;

	  public static int button_receipt_alert_dialog_expect = 2131951957;

	  public static int button_receipt_alert_dialog_no_act = 2131951958;

	  public static int button_report_a_bug = 2131951959;

	  public static int button_send_feedback = 2131951960;

	  public static int button_send_feedback_error = 2131951961;

	  public static int button_send_sms = 2131951962;

	  public static int button_send_sms_again = 2131951963;

	  public static int button_share_trip = 2131951964;

	  public static int button_show_contact = 2131951965;

	  public static int button_use_camera = 2131951966;

	  public static int button_use_storage = 2131951967;

	  public static int button_voucher = 2131951968;

	  /**
	   * Another jump: button_voucher holds 2131951968 and this field 2131951976. The seven values
	   * 2131951969 to 2131951975 belong to no field here.
	   */
	  public static int call_support = 2131951976;

	  public static int call_support_app = 2131951977;

	  public static int cancel = 2131951978;

	  public static int cancel_search = 2131951979;

	  public static int cancel_with_penalty = 2131951980;

	  public static int cancellation = 2131951981;

	  public static int cancelled_full_cost_of_trip_will_be_deducted = 2131951982;

	  public static int cancelled_portion_of_the_trip_cost_will_be_deducted = 2131951983;

	  public static int car_details_bags = 2131951984;

	  public static int car_details_close = 2131951985;

	  public static int car_details_passengers = 2131951986;

	  public static int car_not_found = 2131951987;

	  public static int car_not_found_v2 = 2131951988;

	  public static int card_subtitle_5xx = 2131951989;

	  public static int card_text_5xx = 2131951990;

	  public static int card_title_5xx = 2131951991;

	  public static int change_card = 2131951992;

	  public static int change_card_info = 2131951993;

	  public static int chat_screen_title = 2131951997;

	  public static int choose_car_class = 2131951998;

	  /**
	   * This key is read under the exact spelling clazz. class itself is a reserved word in Java
	   * and could not name a field.
	   */
	  public static int clazz = 2131951999;

	  public static int clickable_text_label_terms_and_condition = 2131952001;

	  public static int com_google_firebase_crashlytics_mapping_file_id = 2131952004;

	  public static int comfort_taxi = 2131952005;

	  /**
	   * The run jumps from 2131952005 to 2131952024, leaving 18 values (2131952006 to 2131952023)
	   * with no field in this class.
	   */
	  public static int complete = 2131952024;

	  public static int could_not_repeat_search = 2131952026;

	  public static int couldn_t_spend_miles = 2131952027;

	  public static int couldn_t_spend_miles_selderex = 2131952028;

	  public static int count_cities = 2131952029;

	  public static int count_miles_by_iway = 2131952030;

	  /**
	   * This is the widest jump so far: 2131952030 up to 2131952146, which skips 115 values.
	   */
	  public static int default_web_client_id = 2131952146;

	  public static int dispatcher_phone = 2131952148;

	  public static int do_cancel_ride = 2131952149;

	  public static int driver = 2131952150;

	  public static int driver_url = 2131952151;

	  public static int driver_will_call_after_plane_lands_and_inform = 2131952152;

	  public static int earn_mile = 2131952154;

	  public static int earn_mile_promo = 2131952155;

	  public static int earn_miles = 2131952156;

	  public static int earn_miles_for_this_card = 2131952157;

	  public static int earned_with_i_way = 2131952158;

	  public static int edit_account = 2131952159;

	  public static int edna_api_key = 2131952160;

	  public static int empty_history_text_all = 2131952161;

	  public static int empty_history_text_canceled = 2131952162;

	  public static int empty_history_text_completed = 2131952163;

	  public static int empty_statistic = 2131952164;

	  public static int enable_internet_message = 2131952165;

	  public static int error_chat_connection = 2131952167;

	  public static int error_no_correct_phone_number = 2131952169;

	  public static int error_server_message_for_history_selderex = 2131952172;

	  public static int esim_url = 2131952173;

	  /**
	   * Several nearby field names read like configuration keys. Like every other field, each
	   * holds only an int; any text it leads to lives outside this class.
	   */
	  public static int facebook_app_id = 2131952229;

	  public static int fail_account_text = 2131952230;

	  public static int fb_login_protocol_scheme = 2131952231;

	  public static int feedback_this_trip = 2131952233;

	  public static int find_car = 2131952237;

	  public static int firebase_database_url = 2131952238;

	  public static int fixed_price = 2131952239;

	  public static int for_fast_ride_return_trip_is_not_possible = 2131952240;

	  public static int forgotten_password = 2131952241;

	  public static int form_address_can_not_find = 2131952242;

	  public static int form_dop_address = 2131952243;

	  public static int format_class_car = 2131952244;

	  public static int format_driver_will_meet = 2131952245;

	  public static int format_driver_will_meet_tomorrow = 2131952246;

	  public static int format_rent_number = 2131952247;

	  public static int format_rent_number_text = 2131952248;

	  public static int format_today_trip = 2131952249;

	  public static int format_transfer_number = 2131952250;

	  public static int format_transfer_number_v2 = 2131952251;

	  public static int format_version = 2131952252;

	  public static int free_in_countries = 2131952253;

	  public static int free_meeting_with_sign = 2131952254;

	  public static int free_meeting_with_sign_on_return_ride = 2131952255;

	  public static int free_waiting_time = 2131952256;

	  public static int gcm_defaultSenderId = 2131952257;

	  public static int geography_title = 2131952258;

	  public static int get_it = 2131952259;

	  public static int get_started = 2131952260;

	  public static int go_to_booked_by_me = 2131952261;

	  public static int google_api_key = 2131952262;

	  public static int google_app_id = 2131952263;

	  public static int google_crash_reporting_api_key = 2131952264;

	  public static int google_storage_bucket = 2131952265;

	  public static int great = 2131952267;

	  public static int help_with_loading_luggage_into_the_car = 2131952268;

	  public static int help_with_luggage = 2131952269;

	  public static int hint_first_and_last_name = 2131952271;

	  public static int hint_pass_code = 2131952272;

	  public static int hint_share_impressions = 2131952273;

	  /**
	   * The three chip fields (all, cancelled, completed at 2131952275 to 2131952277) follow the
	   * same order as the empty_history_text_ trio at 2131952161 to 2131952163. Each chip sits 114
	   * above its counterpart: 2131952275 minus 2131952161 is 114. Note that the two trios spell
	   * canceled differently, with one l and with two.
	   */
	  public static int history = 2131952274;

	  public static int history_all_trip_chip = 2131952275;

	  public static int history_cancelled_trip_chip = 2131952276;

	  public static int history_completed_trip_chip = 2131952277;

	  /**
	   * The run skips from 2131952277 to 2131952284, so six values lie between these two fields.
	   */
	  public static int how_was_your_ride = 2131952284;

	  public static int huawei_app_id = 2131952285;

	  public static int invalid_card_number = 2131952290;

	  public static int invalid_card_number_message = 2131952291;

	  public static int invalid_login_settings_message = 2131952292;

	  public static int invalid_login_settings_title = 2131952293;

	  public static int invalid_size_passenger_list = 2131952294;

	  public static int item_title_cost_center = 2131952295;

	  public static int item_title_empty = 2131952296;

	  public static int iway_app_url = 2131952298;

	  public static int iway_has_no_access_to_calendar = 2131952299;

	  public static int label_chat_and_phone = 2131952300;

	  public static int label_chat_driver = 2131952301;

	  public static int label_class_car = 2131952302;

	  public static int label_complete_trips = 2131952303;

	  public static int label_connection_lost = 2131952304;

	  public static int label_connection_lost_no_bold = 2131952305;

	  public static int label_did_not_get = 2131952306;

	  public static int label_driver_waiting = 2131952307;

	  public static int label_feedback = 2131952308;

	  public static int label_free_waiting = 2131952309;

	  public static int label_get_notification = 2131952310;

	  public static int label_greeting_sign = 2131952311;

	  public static int label_how_was_your_ride = 2131952312;

	  /**
	   * The _v2 name sits one above its plain form, 2131952312 and 2131952313. Readers choose
	   * between them only by name.
	   */
	  public static int label_how_was_your_ride_v2 = 2131952313;

	  public static int label_incorrect_code = 2131952314;

	  public static int label_locate_driver = 2131952315;

	  public static int label_login_with_phone = 2131952316;

	  public static int label_luggage_assistance = 2131952317;

	  public static int label_meet_greeting_sign = 2131952318;

	  public static int label_no_information = 2131952319;

	  public static int label_no_upcoming_desc = 2131952320;

	  public static int label_notes = 2131952321;

	  public static int label_notifications_settings_start = 2131952322;

	  public static int label_on_the_way = 2131952323;

	  public static int label_options = 2131952324;

	  public static int label_promo_code = 2131952325;

	  public static int label_promo_code_activated = 2131952326;

	  public static int label_promo_code_apply = 2131952327;

	  public static int label_rate = 2131952328;

	  public static int label_rate_and_review = 2131952329;

	  public static int label_rent_cancel = 2131952330;

	  public static int label_rent_completed = 2131952331;

	  public static int label_return_greeting_sign = 2131952332;

	  public static int label_return_meet_greeting_sign = 2131952333;

	  public static int label_review_ban_for_driver = 2131952334;

	  public static int label_review_title = 2131952335;

	  public static int label_see_trip = 2131952336;

	  public static int label_send_to = 2131952337;

	  public static int label_terms_and_condition = 2131952338;

	  public static int label_time_to_plan = 2131952339;

	  public static int label_title_dialog_choose_photo_source = 2131952340;

	  public static int label_tool_road = 2131952341;

	  public static int label_track_driver_car = 2131952342;

	  public static int label_transfer_cancel = 2131952343;

	  public static int label_transfer_completed = 2131952344;

	  public static int label_trip_info_cancelled = 2131952345;

	  public static int label_trip_info_completed = 2131952346;

	  public static int label_upcoming_trip = 2131952347;

	  public static int label_upcoming_trips = 2131952348;

	  public static int label_updating_status = 2131952349;

	  public static int label_view_detail = 2131952350;

	  public static int label_your_account = 2131952351;

	  public static int label_your_driver = 2131952352;

	  public static int label_your_feedback = 2131952353;

	  public static int label_your_next_ride = 2131952354;

	  public static int label_your_profile = 2131952355;

	  public static int loading_cost = 2131952356;

	  public static int looking_for_car = 2131952357;

	  public static int loyalty_server_error_message = 2131952358;

	  public static int loyalty_server_error_title = 2131952359;

	  /**
	   * After a jump of 105 unheld values from 2131952359, the three max_recovery_from_ fields run
	   * consecutively from 2131952465 to 2131952467.
	   */
	  public static int max_recovery_from_12_hours = 2131952465;

	  public static int max_recovery_from_day = 2131952466;

	  public static int max_recovery_from_month = 2131952467;

	  public static int max_selectable = 2131952468;

	  public static int max_users_for_this_devices_text = 2131952469;

	  public static int max_users_for_this_devices_title = 2131952470;

	  public static int meeting_point = 2131952472;

	  public static int menu = 2131952473;

	  public static int miles_of_rides = 2131952474;

	  public static int mnogo_card_inn_ad = 2131952475;

	  public static int mnogocards_url = 2131952476;

	  /**
	   * This field sits 67 above mnogocards_url (2131952476), so 66 values in between are held by
	   * no field here.
	   */
	  public static int my_bookings = 2131952543;

	  public static int my_offers = 2131952544;

	  public static int my_rides = 2131952545;

	  public static int name_phone = 2131952546;

	  public static int name_phone_email = 2131952547;

	  public static int no = 2131952551;

	  public static int no_selderex_miles = 2131952552;

	  public static int no_internet = 2131952553;

	  public static int no_internet_loyalty_message = 2131952554;

	  public static int not_allow = 2131952555;

	  public static int notification = 2131952557;

	  public static int notification_empty_list = 2131952558;

	  /**
	   * The numbered notification texts are consecutive, so text_1 plus 2 equals text_3:
	   * 2131952559 plus 2 is 2131952561. This only holds while neither field is reassigned.
	   */
	  public static int notification_no_internet_connection_text_1 = 2131952559;

	  public static int notification_no_internet_connection_text_2 = 2131952560;

	  public static int notification_no_internet_connection_text_3 = 2131952561;

	  public static int ok = 2131952562;

	  /**
	   * Each one_ name sits exactly 165 below its two_ counterpart: 2131952728 minus 2131952563 is
	   * 165. The rule_text_promo pair (2131952564 and 2131952729) and the rule_title pair
	   * (2131952565 and 2131952730) share that gap, though nothing binds them to it.
	   */
	  public static int oneRoleTitleProme = 2131952563;

	  public static int one_rule_text_promo = 2131952564;

	  public static int one_rule_title = 2131952565;

	  public static int opening_borders_with_foreign_card = 2131952566;

	  public static int order_item_order = 2131952567;

	  public static int order_number_copied = 2131952568;

	  public static int over_try_password_recovery = 2131952569;

	  public static int paid_services = 2131952570;

	  public static int pay_data = 2131952576;

	  public static int pay_for_purchases_and_book_accommodation_in_countries = 2131952577;

	  public static int payment_confirmed = 2131952578;

	  public static int personal = 2131952587;

	  public static int personalDelegate = 2131952588;

	  public static int playback_error_video_is_unavailable = 2131952589;

	  public static int please_switch_your_account = 2131952590;

	  public static int price_includes_compensation_drivers_expenses = 2131952591;

	  public static int proceed_with_cancelling_your_ride = 2131952592;

	  public static int profile_description = 2131952593;

	  public static int profile_rides = 2131952594;

	  public static int profile_settings = 2131952595;

	  public static int project_id = 2131952596;

	  public static int promo_code_amount_text = 2131952597;

	  public static int promo_code_balance_text = 2131952598;

	  public static int promo_code_copy = 2131952599;

	  public static int promo_code_discount_text = 2131952600;

	  public static int promo_code_price_text = 2131952601;

	  /**
	   * The three promo_code_text_ pieces repeat the center, end, start numeric order seen earlier
	   * (2131952602 to 2131952604). Assembling them in reading order needs the names, not the
	   * values.
	   */
	  public static int promo_code_text_center = 2131952602;

	  public static int promo_code_text_end = 2131952603;

	  public static int promo_code_text_start = 2131952604;

	  /**
	   * publicId is followed by a jump to 2131952610, leaving four values without a field.
	   */
	  public static int publicId = 2131952605;

	  public static int rate_this_trip = 2131952610;

	  public static int rationale_camera = 2131952611;

	  public static int rationale_location = 2131952612;

	  public static int rationale_read_external_storage = 2131952613;

	  public static int re_captcha_api_key = 2131952614;

	  public static int reduce_number_of_children = 2131952615;

	  public static int repeat_search = 2131952616;

	  /**
	   * The nine report_bug_ fields run without a gap from 2131952617 to 2131952625: 2131952625
	   * minus 2131952617 plus 1 is 9.
	   */
	  public static int report_bug_bookings_item_text = 2131952617;

	  public static int report_bug_describe_problem = 2131952618;

	  public static int report_bug_hint_text = 2131952619;

	  public static int report_bug_other_item_text = 2131952620;

	  public static int report_bug_rides_item_text = 2131952621;

	  public static int report_bug_select_categories_text = 2131952622;

	  public static int report_bug_successfully_back_menu = 2131952623;

	  public static int report_bug_text_send_button = 2131952624;

	  public static int report_bug_title_text = 2131952625;

	  public static int required_fields_error = 2131952626;

	  public static int required_to_display_your_position_on_the_map = 2131952627;

	  public static int return_ride = 2131952628;

	  public static int return_ride_start_after_main_ride = 2131952629;

	  public static int return_to_trip = 2131952630;

	  public static int ride = 2131952631;

	  public static int ride_and_rent = 2131952632;

	  public static int ride_at_was_canceled = 2131952633;

	  public static int ride_confirmed = 2131952634;

	  public static int rides = 2131952635;

	  public static int route = 2131952636;

	  public static int rules_selderex_info = 2131952637;

	  public static int save_number = 2131952638;

	  public static int say_something = 2131952639;

	  public static int search_for_car = 2131952640;

	  public static int search_for_car_at_has_been_canceled = 2131952641;

	  public static int seat_type_must_be_reselected = 2131952646;

	  public static int second_count = 2131952647;

	  public static int select_card = 2131952648;

	  public static int sent_from = 2131952650;

	  public static int settings = 2131952652;

	  public static int share_trip = 2131952653;

	  public static int show_meeting_point = 2131952654;

	  public static int show_more = 2131952655;

	  public static int show_notification_alert = 2131952656;

	  public static int skip = 2131952659;

	  public static int smart_cancel = 2131952660;

	  public static int smart_snackbar = 2131952661;

	  public static int smart_title = 2131952662;

	  /**
	   * The 5xx snackbar pair holds 2131952663 and 2131952664. The internet_disable group holds
	   * 2131952665 for book, then first, second and third at 2131952666 to 2131952668.
	   */
	  public static int snackbar_errors_5xx_first = 2131952663;

	  public static int snackbar_errors_5xx_second = 2131952664;

	  public static int snackbar_internet_disable_book = 2131952665;

	  public static int snackbar_internet_disable_first = 2131952666;

	  public static int snackbar_internet_disable_second = 2131952667;

	  public static int snackbar_internet_disable_third = 2131952668;

	  /**
	   * Each _promo variant sits one above its plain form: hint_text 2131952671 and
	   * hint_text_promo 2131952672, title 2131952673 and title_promo 2131952674.
	   */
	  public static int spend_miles = 2131952670;

	  public static int spend_miles_hint_text = 2131952671;

	  public static int spend_miles_hint_text_promo = 2131952672;

	  public static int spend_miles_title = 2131952673;

	  public static int spend_miles_title_promo = 2131952674;

	  public static int standard_taxi = 2131952675;

	  public static int statistics_and_completed_trips_will_be_shown_here = 2131952679;

	  public static int subtitle_offline = 2131952681;

	  public static int subtitle_online = 2131952682;

	  public static int successfully_done = 2131952683;

	  public static int support = 2131952684;

	  public static int support_call = 2131952685;

	  public static int support_telegram = 2131952686;

	  public static int support_text_one = 2131952687;

	  public static int support_text_two = 2131952688;

	  public static int switch_account = 2131952689;

	  public static int switch_address = 2131952690;

	  /**
	   * taxi_comfort and taxi_standard are separate keys from comfort_taxi (2131952005) and
	   * standard_taxi (2131952675). Names with the words swapped share nothing in this class.
	   */
	  public static int taxi_comfort = 2131952693;

	  public static int taxi_standard = 2131952694;

	  public static int text_change_feedback = 2131952696;

	  public static int text_connection_lost = 2131952697;

	  public static int text_incorrect_code = 2131952698;

	  public static int text_show_where_i_am = 2131952699;

	  public static int thank_for_helping_service_better = 2131952700;

	  public static int there_will_be_a_history_of_miles_charges = 2131952701;

	  public static int title_feedback_assessment = 2131952702;

	  public static int to_cancel_searching_car_at = 2131952703;

	  public static int to_cancel_your_ride_at = 2131952704;

	  /**
	   * Java names are case-sensitive, so the capital S in this name must be typed exactly. A
	   * lower-case spelling refers to no field.
	   */
	  public static int to_grant_access_go_to_Settings = 2131952705;

	  public static int to_transfers_list = 2131952706;

	  public static int toast_feedback_accepted = 2131952707;

	  public static int toast_feedback_edit_expired = 2131952708;

	  public static int toast_location_in_progress = 2131952709;

	  public static int today = 2131952710;

	  public static int today_at = 2131952711;

	  public static int toll_road = 2131952712;

	  public static int tomorrow_at = 2131952713;

	  public static int track_your_driver = 2131952716;

	  public static int trans_host = 2131952717;

	  public static int trans_url = 2131952718;

	  /**
	   * Each transfer_label_ field is its own key, and its distance to the plain label_ twin
	   * varies. free_waiting is 2131952720 minus 2131952309, or 411. luggage_assistance is 404,
	   * and tool_road is 2131952722 minus 2131952341, or 381.
	   */
	  public static int transfer_format_greeting_sign = 2131952719;

	  public static int transfer_label_free_waiting = 2131952720;

	  public static int transfer_label_luggage_assistance = 2131952721;

	  public static int transfer_label_tool_road = 2131952722;

	  public static int trip_has_been_added_to_calendar = 2131952723;

	  public static int trip_lease_text = 2131952724;

	  public static int trip_number_copied = 2131952725;

	  public static int trip_status_notification = 2131952726;

	  public static int try_arrange_trip_again = 2131952727;

	  public static int twoRoleTitleProme = 2131952728;

	  public static int two_rule_text_promo = 2131952729;

	  public static int two_rule_title = 2131952730;

	  public static int unfortunately_there_are_no_available_cars = 2131952731;

	  public static int upcoming = 2131952732;

	  public static int update = 2131952733;

	  public static int update_now = 2131952734;

	  public static int url_term_and_condition = 2131952735;

	  public static int wait_for_search_results = 2131952736;

	  public static int waiting_for_document_check_details = 2131952737;

	  /**
	   * 2131952738, between 2131952737 and 2131952739, is held by no field in this class.
	   */
	  public static int we_give_of_internet_for_your_trip = 2131952739;

	  public static int whatsapp_phone = 2131952740;

	  public static int widget_no_card_text = 2131952741;

	  /**
	   * yes, yes_cancel_search and yes_cancel_this_ride run consecutively from 2131952742 to
	   * 2131952744. Each is read on its own, with no shared base.
	   */
	  public static int yes = 2131952742;

	  public static int yes_cancel_search = 2131952743;

	  public static int yes_cancel_this_ride = 2131952744;

	  public static int your_geography = 2131952745;

	  public static int your_name = 2131952746;

	  /**
	   * This is the last and largest value. From 2131951643 to here the table spans 2131952747
	   * minus 2131951643 plus 1, or 1105 values. It declares 660 fields, so 445 values in that
	   * span belong to none. The maximum sits 15530900 below Integer.MAX_VALUE, 2147483647.
	   */
	  public static int your_trip_will_appear_on_the_list_soon = 2131952747;
}
