/*
 * Mirrors 649 view ids from the resource class R.id as public static int fields, each initialized
 * by reading the R.id field with the same name. R is used without an import, so it is the R class
 * of this same package. The fields are not final, so they are not compile-time constants and none
 * of them can be a switch case label. The first read of any field initializes ViewIds, which runs
 * every initializer in declaration order. The class is abstract and holds only static state, so
 * callers read the fields through the class name rather than through an instance.
 */
package app.resources;

/**
 * Static copies of the view ids from the generated class R.id.
 */

@SuppressWarnings("unused")
public abstract class ViewIds {

	/**
	 * Each field name copies its R.id name letter for letter, so this one starts with a capital.
	 * If the id name disappears from the resources, R.id.AddPassengerButton no longer exists and
	 * this line stops compiling, so both must change together. It is a separate entry from
	 * buttonAddPassenger further down.
	 */
	public static int AddPassengerButton = R.id.AddPassengerButton;
	/**
	 * ToolbarText differs from toolbar and the other toolbar fields only in case and wording. Each
	 * of them reads its own R.id entry, so changing one leaves the others as they are.
	 */
	public static int ToolbarText = R.id.ToolbarText;
	public static int aboutText = R.id.aboutText;
	/**
	 * accountList and account_layout mix camel case with underscores. Neither spelling is
	 * normalized here, so callers must use the exact spelling R.id has.
	 */
	public static int accountList = R.id.accountList;
	public static int account_layout = R.id.account_layout;
	/**
	 * Underscore names such as action_call_to_support, attach_camera and avatar_iv are kept
	 * exactly as R.id spells them rather than converted to camel case, so reading code must use
	 * the underscore form.
	 */
	public static int action_call_to_support = R.id.action_call_to_support;
	public static int actionsLayout = R.id.actionsLayout;
	/**
	 * The six addCircleCard fields and the six addCircleImage fields share the suffixes Adults,
	 * Booster, Child, Children, InfantSeat and Seat. The same six suffixes recur in the
	 * removeCircleCard, removeCircleImage and countText groups. A new suffix therefore needs an
	 * entry in all five groups to keep them one for one. Child and Children are two separate ids.
	 */
	public static int addCircleCardAdults = R.id.addCircleCardAdults;
	public static int addCircleCardBooster = R.id.addCircleCardBooster;
	public static int addCircleCardChild = R.id.addCircleCardChild;
	public static int addCircleCardChildren = R.id.addCircleCardChildren;
	public static int addCircleCardInfantSeat = R.id.addCircleCardInfantSeat;
	public static int addCircleCardSeat = R.id.addCircleCardSeat;
	public static int addCircleImageAdults = R.id.addCircleImageAdults;
	public static int addCircleImageBooster = R.id.addCircleImageBooster;
	public static int addCircleImageChild = R.id.addCircleImageChild;
	public static int addCircleImageChildren = R.id.addCircleImageChildren;
	public static int addCircleImageInfantSeat = R.id.addCircleImageInfantSeat;
	public static int addCircleImageSeat = R.id.addCircleImageSeat;
	public static int addReturnRideSwitch = R.id.addReturnRideSwitch;
	public static int additionalContainer = R.id.additionalContainer;
	public static int additionalDateText = R.id.additionalDateText;
	public static int additionalInfoContainer = R.id.additionalInfoContainer;
	public static int additionalInfoLayout = R.id.additionalInfoLayout;
	public static int additionalInfoText = R.id.additionalInfoText;
	public static int additionalOrderText = R.id.additionalOrderText;
	public static int additionalServicesSwitch = R.id.additionalServicesSwitch;
	public static int additionalServicesSwitchLayout = R.id.additionalServicesSwitchLayout;
	public static int additionalTitle = R.id.additionalTitle;
	public static int additionalTransactionText = R.id.additionalTransactionText;
	/**
	 * The address fields here are separate ids from subAddressText, dopAddress, fromAddress and
	 * toAddress elsewhere in the list. A lookup must pick the exact field whose name the layout
	 * declares.
	 */
	public static int address = R.id.address;
	public static int addressArrival = R.id.addressArrival;
	public static int addressEdit = R.id.addressEdit;
	public static int addressIcon = R.id.addressIcon;
	public static int addressLayout = R.id.addressLayout;
	public static int addressSubtitle = R.id.addressSubtitle;
	public static int addressText = R.id.addressText;
	public static int addressTitle = R.id.addressTitle;
	/**
	 * These four fields stand outside the alphabetical run around them. Placement has no effect:
	 * every initializer reads only its own R.id field and none reads another field of this class,
	 * so declarations can be reordered freely.
	 */
	public static int selderexFrame = R.id.selderexFrame;
	public static int selderexIcon = R.id.selderexIcon;
	public static int selderexLogo = R.id.selderexLogo;
	public static int selderexMilesCount = R.id.selderexMilesCount;
	/**
	 * alertCancelNegative and alertCancelPositive are separate ids from negativeButton and
	 * positiveButton declared later. Each pair comes from its own R.id names.
	 */
	public static int alertCancelDescription = R.id.alertCancelDescription;
	public static int alertCancelNegative = R.id.alertCancelNegative;
	public static int alertCancelPositive = R.id.alertCancelPositive;
	public static int alertCancelTitle = R.id.alertCancelTitle;
	/**
	 * allTripChip shares its TripChip ending with cancelledTripChip and completedTripChip, which
	 * the alphabetical order places far apart, next to chipGroup. Nothing in this class groups
	 * them, so code that handles all three must name each field.
	 */
	public static int allTripChip = R.id.allTripChip;
	public static int anotherPersonSwitch = R.id.anotherPersonSwitch;
	public static int appBar = R.id.appBar;
	public static int appBarLayout = R.id.appBarLayout;
	public static int arrowImageView = R.id.arrowImageView;
	/**
	 * The four assessment fields sit beside the fb fields further down that end in Images and
	 * Questions. Names ending alike still read different R.id entries.
	 */
	public static int assessmentComment = R.id.assessmentComment;
	public static int assessmentImages = R.id.assessmentImages;
	public static int assessmentQuestions = R.id.assessmentQuestions;
	public static int assessmentRatingBar = R.id.assessmentRatingBar;
	public static int attach_camera = R.id.attach_camera;
	public static int attach_file = R.id.attach_file;
	public static int attachedPhotoList = R.id.attachedPhotoList;
	public static int attachment_button = R.id.attachment_button;
	public static int attachment_icon = R.id.attachment_icon;
	public static int attachment_iv = R.id.attachment_iv;
	public static int avatar_iv = R.id.avatar_iv;
	/**
	 * backButton, buttonBack, iconBack and toolbarBackIcon are four distinct ids whose names
	 * differ only in word order or prefix, so a swap between them changes which view a lookup
	 * reaches.
	 */
	public static int backButton = R.id.backButton;
	public static int backTopGuideline = R.id.backTopGuideline;
	public static int backgroundImage = R.id.backgroundImage;
	public static int backgroundSupportImage = R.id.backgroundSupportImage;
	public static int bannerBanDriverItem = R.id.bannerBanDriverItem;
	/**
	 * Each of the three block prefixes has exactly one CardView, one EndGuideline2 and one
	 * StartGuideline1. The digits are part of the R.id names, not indexes, so the fields cannot be
	 * reached by building a name from a number.
	 */
	public static int block1CardView = R.id.block1CardView;
	public static int block1EndGuideline2 = R.id.block1EndGuideline2;
	public static int block1StartGuideline1 = R.id.block1StartGuideline1;
	public static int block2CardView = R.id.block2CardView;
	public static int block2EndGuideline2 = R.id.block2EndGuideline2;
	public static int block2StartGuideline1 = R.id.block2StartGuideline1;
	public static int block3CardView = R.id.block3CardView;
	public static int block3EndGuideline2 = R.id.block3EndGuideline2;
	public static int block3StartGuideline1 = R.id.block3StartGuideline1;
	public static int bonusList = R.id.bonusList;
	public static int bookAnother = R.id.bookAnother;
	/**
	 * bookButtonComposeView and the plain composeView declared later are separate entries, as are
	 * the two TV-suffixed book fields and the lowercase tv_ fields near the end.
	 */
	public static int bookButtonComposeView = R.id.bookButtonComposeView;
	public static int bookLoginStatusTV = R.id.bookLoginStatusTV;
	public static int bookOrderErrorTV = R.id.bookOrderErrorTV;
	public static int bookOrderPriceIsInExact = R.id.bookOrderPriceIsInExact;
	public static int bookingPrice = R.id.bookingPrice;
	public static int bookingPriceLayout = R.id.bookingPriceLayout;
	/**
	 * The bottom fields run from bottomAddressLayout to bottom_sheet. bottomSheet and
	 * bottom_sheet, just below, are two different ids because each copies a different R.id name.
	 */
	public static int bottomAddressLayout = R.id.bottomAddressLayout;
	public static int bottomAddressList = R.id.bottomAddressList;
	public static int bottomAnchorView = R.id.bottomAnchorView;
	public static int bottomLayout = R.id.bottomLayout;
	public static int bottomNavigation = R.id.bottomNavigation;
	public static int bottomNestedScrollView = R.id.bottomNestedScrollView;
	/**
	 * rootBottomSheet, further down, is a third id of this kind, distinct from both bottomSheet
	 * and bottom_sheet.
	 */
	public static int bottomSheet = R.id.bottomSheet;
	public static int bottom_sheet = R.id.bottom_sheet;
	public static int brandClassEmpty = R.id.brandClassEmpty;
	/**
	 * The button-prefixed run sits apart from names that end in Button. buttonCall and callButton,
	 * buttonChat and chatButton, and buttonContact and contactButton are three pairs of distinct
	 * ids. buttonLayout and buttonsLayout also differ only by one letter.
	 */
	public static int buttonAddAccount = R.id.buttonAddAccount;
	public static int buttonAddAddress = R.id.buttonAddAddress;
	public static int buttonAddPassenger = R.id.buttonAddPassenger;
	public static int buttonBack = R.id.buttonBack;
	public static int buttonCall = R.id.buttonCall;
	public static int buttonChat = R.id.buttonChat;
	public static int buttonChatHistory = R.id.buttonChatHistory;
	public static int buttonContact = R.id.buttonContact;
	public static int buttonContainer = R.id.buttonContainer;
	public static int buttonLayout = R.id.buttonLayout;
	public static int buttonMeetingPoint = R.id.buttonMeetingPoint;
	public static int buttonNext = R.id.buttonNext;
	public static int buttonPay = R.id.buttonPay;
	public static int buttonPayBill = R.id.buttonPayBill;
	/**
	 * buttonPayCard is one of five fields ending in PayCard, together with checkboxPayCard,
	 * layoutPayCard, promoPayCard and textViewPayCard, which alphabetical order spreads across the
	 * list.
	 */
	public static int buttonPayCard = R.id.buttonPayCard;
	public static int buttonProfile = R.id.buttonProfile;
	public static int buttonShare = R.id.buttonShare;
	public static int buttonSwitchAddress = R.id.buttonSwitchAddress;
	public static int buttonsLayout = R.id.buttonsLayout;
	public static int callButton = R.id.callButton;
	public static int callSupport = R.id.callSupport;
	public static int cameraButton = R.id.cameraButton;
	public static int camera_file_layout = R.id.camera_file_layout;
	public static int cancelButton = R.id.cancelButton;
	public static int cancelledTripChip = R.id.cancelledTripChip;
	/**
	 * The car-prefixed fields put the word first, while classCar, colorCar, imageCar, nameCar,
	 * numberCar and ratingCar put it last. carNameTv and nameCar are therefore two different ids,
	 * as are carImageIv and imageCar.
	 */
	public static int carCardView = R.id.carCardView;
	public static int carCountBagsIcon = R.id.carCountBagsIcon;
	public static int carCountBagsText = R.id.carCountBagsText;
	public static int carCountPassengerIcon = R.id.carCountPassengerIcon;
	public static int carCountPassengerText = R.id.carCountPassengerText;
	public static int carDetailsLayout = R.id.carDetailsLayout;
	public static int carImageIv = R.id.carImageIv;
	public static int carLayout = R.id.carLayout;
	public static int carNameTv = R.id.carNameTv;
	public static int carPriceTv = R.id.carPriceTv;
	public static int carRecycler = R.id.carRecycler;
	public static int carStars = R.id.carStars;
	/**
	 * cardStatisticContainer and statisticContainer further down are separate ids, so removing the
	 * card prefix in a lookup reaches a different view id.
	 */
	public static int cardContent = R.id.cardContent;
	public static int cardInfoContainer = R.id.cardInfoContainer;
	public static int cardNumberText = R.id.cardNumberText;
	public static int cardStatisticContainer = R.id.cardStatisticContainer;
	/**
	 * cardView has no qualifying prefix, unlike carCardView, contentCardView, dopCardView and the
	 * three block CardView fields. All seven are distinct ids.
	 */
	public static int cardView = R.id.cardView;
	public static int centerText = R.id.centerText;
	public static int change = R.id.change;
	public static int changeCardButton = R.id.changeCardButton;
	public static int changeCardButtonContainer = R.id.changeCardButtonContainer;
	public static int chatButton = R.id.chatButton;
	public static int checkboxPayCard = R.id.checkboxPayCard;
	public static int childrenCard = R.id.childrenCard;
	public static int childrenLayout = R.id.childrenLayout;
	public static int chipGroup = R.id.chipGroup;
	public static int citiesList = R.id.citiesList;
	public static int cityText = R.id.cityText;
	public static int classCar = R.id.classCar;
	public static int clearFocus = R.id.clearFocus;
	public static int close = R.id.close;
	public static int closeButton = R.id.closeButton;
	public static int code = R.id.code;
	public static int collapseContent = R.id.collapseContent;
	public static int collapsingToolbar = R.id.collapsingToolbar;
	public static int colorCar = R.id.colorCar;
	public static int completedTripChip = R.id.completedTripChip;
	public static int composeView = R.id.composeView;
	public static int contactButton = R.id.contactButton;
	public static int contactName = R.id.contactName;
	public static int contactPhone = R.id.contactPhone;
	/**
	 * An id name declared in several layout files still yields a single R.id entry, so a short
	 * generic field such as container, layout, main, text or title holds one value that can match
	 * views in more than one layout. Which view a lookup returns depends on the view tree it
	 * searches.
	 */
	public static int container = R.id.container;
	public static int containerFragments = R.id.containerFragments;
	public static int containerLayout = R.id.containerLayout;
	public static int contentCardView = R.id.contentCardView;
	public static int contentScrollView = R.id.contentScrollView;
	public static int contentTextView = R.id.contentTextView;
	public static int corporateLayout = R.id.corporateLayout;
	public static int corporateLogin = R.id.corporateLogin;
	public static int costCenterLayout = R.id.costCenterLayout;
	public static int costCenterText = R.id.costCenterText;
	public static int costTableText = R.id.costTableText;
	public static int costTitleText = R.id.costTitleText;
	public static int costValueText = R.id.costValueText;
	/**
	 * This field breaks the alphabetical run of count fields. As with every other field, that has
	 * no runtime effect, because its initializer depends only on its own R.id entry.
	 */
	public static int countSelderexBonusesText = R.id.countSelderexBonusesText;
	public static int countBonus = R.id.countBonus;
	public static int countCities = R.id.countCities;
	public static int countCityText = R.id.countCityText;
	public static int countCountryText = R.id.countCountryText;
	public static int countMiles = R.id.countMiles;
	/**
	 * These six countText fields repeat the Adults, Booster, Child, Children, InfantSeat and Seat
	 * suffixes of the addCircle and removeCircle groups. The hintCountText group below has only
	 * Adults, Child and Children, so code that walks all six suffixes finds no hint id for the
	 * other three.
	 */
	public static int countTextAdults = R.id.countTextAdults;
	public static int countTextBooster = R.id.countTextBooster;
	public static int countTextChild = R.id.countTextChild;
	public static int countTextChildren = R.id.countTextChildren;
	public static int countTextInfantSeat = R.id.countTextInfantSeat;
	public static int countTextSeat = R.id.countTextSeat;
	public static int countTripText = R.id.countTripText;
	public static int countryName = R.id.countryName;
	public static int currency = R.id.currency;
	/**
	 * currentAccount, emailCurrent and nameCurrent share the word but differ in position. Each is
	 * its own id.
	 */
	public static int currentAccount = R.id.currentAccount;
	public static int dateNotification = R.id.dateNotification;
	public static int dateText = R.id.dateText;
	public static int detailButtonsContainer = R.id.detailButtonsContainer;
	/**
	 * dialogButtonCall and dialogButtonSendSms are distinct from buttonCall, callButton and
	 * sendSmsButton. Call and SMS actions use different ids depending on which name the layout
	 * uses.
	 */
	public static int dialogButtonCall = R.id.dialogButtonCall;
	public static int dialogButtonSendSms = R.id.dialogButtonSendSms;
	public static int divider = R.id.divider;
	public static int divider1View = R.id.divider1View;
	/**
	 * The six dop fields form one prefix group. They are read here under their R.id spelling as it
	 * stands.
	 */
	public static int dopAddress = R.id.dopAddress;
	public static int dopAddressLayout = R.id.dopAddressLayout;
	public static int dopCardView = R.id.dopCardView;
	public static int dopError = R.id.dopError;
	public static int dopRecycler = R.id.dopRecycler;
	public static int dopSeparator = R.id.dopSeparator;
	public static int driverName = R.id.driverName;
	public static int earnMilesButton = R.id.earnMilesButton;
	public static int editText = R.id.editText;
	public static int email = R.id.email;
	public static int emailCurrent = R.id.emailCurrent;
	public static int emailTV = R.id.emailTV;
	/**
	 * The empty-prefixed fields are separate from names that end in Empty, such as
	 * brandClassEmpty, taxiEmpty and tripCarEmpty. emptyEmail and emptyName each come with their
	 * own Layout companion id.
	 */
	public static int emptyBonusesText = R.id.emptyBonusesText;
	public static int emptyEmail = R.id.emptyEmail;
	public static int emptyEmailLayout = R.id.emptyEmailLayout;
	public static int emptyImage = R.id.emptyImage;
	public static int emptyName = R.id.emptyName;
	public static int emptyNameLayout = R.id.emptyNameLayout;
	public static int emptyOrderBook = R.id.emptyOrderBook;
	public static int emptyOrderCancel = R.id.emptyOrderCancel;
	public static int emptyOrderTitle = R.id.emptyOrderTitle;
	public static int emptyText = R.id.emptyText;
	/**
	 * end and start are among the shortest names in the list and, like other generic names, map to
	 * a single R.id entry shared by every layout declaring them.
	 */
	public static int end = R.id.end;
	public static int endButton = R.id.endButton;
	public static int englishDriverSwitch = R.id.englishDriverSwitch;
	public static int enterNameLayout = R.id.enterNameLayout;
	/**
	 * error, errorIcon, errorInternetTv and errorRecycler are distinct from dopError,
	 * bookOrderErrorTV, mainCheckTimeError and returnCheckTimeError, which carry error as a suffix
	 * instead of a prefix.
	 */
	public static int error = R.id.error;
	public static int errorIcon = R.id.errorIcon;
	public static int errorInternetTv = R.id.errorInternetTv;
	public static int errorRecycler = R.id.errorRecycler;
	public static int exitIcon = R.id.exitIcon;
	public static int fabDriverLocation = R.id.fabDriverLocation;
	public static int fabUserLocation = R.id.fabUserLocation;
	public static int failCard = R.id.failCard;
	public static int failText = R.id.failText;
	public static int failTitle = R.id.failTitle;
	/**
	 * These three fields sit between failTitle and the fb fields outside alphabetical order. They
	 * are read under their R.id spelling as it stands, and their position does not matter.
	 */
	public static int ralneNixButton = R.id.ralneNixButton;
	public static int ralneNixInfo = R.id.ralneNixInfo;
	public static int ralneNixInfoText = R.id.ralneNixInfoText;
	/**
	 * fb5Status has four fields, followed by three fbCollapsed, four fbExpand and then fbImages,
	 * fbQuestions and fbSendButton. The feedback-prefixed fields after them and icFeedBack,
	 * spelled with a capital B, are separate ids.
	 */
	public static int fb5StatusBadTitle = R.id.fb5StatusBadTitle;
	public static int fb5StatusExcellentTitle = R.id.fb5StatusExcellentTitle;
	public static int fb5StatusRatingBar = R.id.fb5StatusRatingBar;
	public static int fb5StatusTitle = R.id.fb5StatusTitle;
	public static int fbCollapsedComment = R.id.fbCollapsedComment;
	public static int fbCollapsedLayout = R.id.fbCollapsedLayout;
	public static int fbCollapsedRatingBar = R.id.fbCollapsedRatingBar;
	public static int fbExpand = R.id.fbExpand;
	public static int fbExpandEditComment = R.id.fbExpandEditComment;
	public static int fbExpandLayout = R.id.fbExpandLayout;
	public static int fbExpandShowComment = R.id.fbExpandShowComment;
	public static int fbImages = R.id.fbImages;
	public static int fbQuestions = R.id.fbQuestions;
	public static int fbSendButton = R.id.fbSendButton;
	public static int feedbackContent = R.id.feedbackContent;
	public static int feedbackEditRatingBar = R.id.feedbackEditRatingBar;
	public static int feedbackHeaderLayout = R.id.feedbackHeaderLayout;
	public static int feedbackLayout = R.id.feedbackLayout;
	public static int feedbackProgressBar = R.id.feedbackProgressBar;
	public static int fetchListItem = R.id.fetchListItem;
	public static int findList = R.id.findList;
	public static int flagImageView = R.id.flagImageView;
	public static int flagLayout = R.id.flagLayout;
	public static int flagView = R.id.flagView;
	public static int floatingLayout = R.id.floatingLayout;
	public static int floatingSpace = R.id.floatingSpace;
	public static int fragmentContainer = R.id.fragmentContainer;
	/**
	 * Each from-prefixed input has a matching Layout id, for example fromFlightNumber with
	 * fromFlightNumberLayout. The to fields later are a subset: there is no toFlightNumber,
	 * toOtherDate, toTrainCabin, toTrainNumber, toTrainLayouts or toFlightTerminalLayout. Code
	 * that derives a to field by swapping the prefix must handle a missing counterpart.
	 */
	public static int fromAddress = R.id.fromAddress;
	public static int fromAddressLayout = R.id.fromAddressLayout;
	/**
	 * Names ending in Layouts, plural, such as fromAirportDateLayouts, are distinct from singular
	 * ones like fromFlightDateLayout. Dropping or adding the trailing s points to another id or to
	 * none.
	 */
	public static int fromAirportDateLayouts = R.id.fromAirportDateLayouts;
	public static int fromAirportLayouts = R.id.fromAirportLayouts;
	public static int fromFlightDate = R.id.fromFlightDate;
	public static int fromFlightDateLayout = R.id.fromFlightDateLayout;
	public static int fromFlightNumber = R.id.fromFlightNumber;
	public static int fromFlightNumberLayout = R.id.fromFlightNumberLayout;
	public static int fromFlightTerminal = R.id.fromFlightTerminal;
	public static int fromFlightTerminalLayout = R.id.fromFlightTerminalLayout;
	public static int fromFlightTime = R.id.fromFlightTime;
	public static int fromFlightTimeLayout = R.id.fromFlightTimeLayout;
	public static int fromOtherDate = R.id.fromOtherDate;
	public static int fromOtherDateLayout = R.id.fromOtherDateLayout;
	public static int fromOtherDateLayouts = R.id.fromOtherDateLayouts;
	public static int fromOtherTime = R.id.fromOtherTime;
	public static int fromOtherTimeLayout = R.id.fromOtherTimeLayout;
	public static int fromText = R.id.fromText;
	public static int fromTrainCabin = R.id.fromTrainCabin;
	public static int fromTrainCabinLayout = R.id.fromTrainCabinLayout;
	public static int fromTrainDate = R.id.fromTrainDate;
	public static int fromTrainDateLayout = R.id.fromTrainDateLayout;
	public static int fromTrainDateLayouts = R.id.fromTrainDateLayouts;
	public static int fromTrainLayouts = R.id.fromTrainLayouts;
	public static int fromTrainNumber = R.id.fromTrainNumber;
	public static int fromTrainNumberLayout = R.id.fromTrainNumberLayout;
	public static int fromTrainTime = R.id.fromTrainTime;
	public static int fromTrainTimeLayout = R.id.fromTrainTimeLayout;
	public static int fullTermsSelderexBonus = R.id.fullTermsSelderexBonus;
	public static int goToRides = R.id.goToRides;
	/**
	 * greetingSwitch is distinct from mainRideGreetingTableLayout and
	 * returnRideGreetingTableLayout, which share the word but not the id.
	 */
	public static int greetingSwitch = R.id.greetingSwitch;
	public static int headerTextView = R.id.headerTextView;
	public static int headerTitle = R.id.headerTitle;
	public static int hintAddressIV = R.id.hintAddressIV;
	/**
	 * Only three hintCountText fields exist, against six countText fields, so the suffixes
	 * Booster, InfantSeat and Seat have no hint id.
	 */
	public static int hintCountTextAdults = R.id.hintCountTextAdults;
	public static int hintCountTextChild = R.id.hintCountTextChild;
	public static int hintCountTextChildren = R.id.hintCountTextChildren;
	public static int hintIconFrame = R.id.hintIconFrame;
	public static int hintLayout = R.id.hintLayout;
	public static int hintMainAddressTV = R.id.hintMainAddressTV;
	public static int hintSecondAddressTV = R.id.hintSecondAddressTV;
	/**
	 * The ic fields come in five pairs: Car, Chat, FeedBack, Locate and Ring, each with a Text
	 * companion. A pair's two ids are separate, so showing or hiding an icon and its label needs
	 * both fields.
	 */
	public static int icCar = R.id.icCar;
	public static int icCarText = R.id.icCarText;
	public static int icChat = R.id.icChat;
	public static int icChatText = R.id.icChatText;
	public static int icFeedBack = R.id.icFeedBack;
	public static int icFeedBackText = R.id.icFeedBackText;
	public static int icLocate = R.id.icLocate;
	public static int icLocateText = R.id.icLocateText;
	public static int icRing = R.id.icRing;
	public static int icRingText = R.id.icRingText;
	/**
	 * The icon-prefixed fields are a different group from the ic pairs above. iconEmptyHistory
	 * pairs by name with textEmptyHistory further down, but nothing here links them.
	 */
	public static int iconBack = R.id.iconBack;
	public static int iconEmptyHistory = R.id.iconEmptyHistory;
	public static int iconNotification = R.id.iconNotification;
	public static int iconPassenger = R.id.iconPassenger;
	public static int iconTitlePayment = R.id.iconTitlePayment;
	public static int iconTransferType = R.id.iconTransferType;
	public static int image = R.id.image;
	public static int imageCar = R.id.imageCar;
	public static int imageCity = R.id.imageCity;
	public static int imageCountry = R.id.imageCountry;
	public static int imageNotification = R.id.imageNotification;
	public static int imageOnboarding = R.id.imageOnboarding;
	public static int imageView = R.id.imageView;
	public static int imageViewLayout = R.id.imageViewLayout;
	public static int inputCardEditText = R.id.inputCardEditText;
	public static int inputCardLayout = R.id.inputCardLayout;
	public static int inputLogo = R.id.inputLogo;
	public static int inputTitle = R.id.inputTitle;
	public static int internalLayout = R.id.internalLayout;
	public static int internalText = R.id.internalText;
	public static int is_read = R.id.is_read;
	public static int itemsList = R.id.itemsList;
	public static int iv_delivered = R.id.iv_delivered;
	public static int labelDidNotGet = R.id.labelDidNotGet;
	public static int labelNotes = R.id.labelNotes;
	public static int labelPassengersCount = R.id.labelPassengersCount;
	public static int labelSeconds = R.id.labelSeconds;
	public static int layout = R.id.layout;
	public static int layoutPayCard = R.id.layoutPayCard;
	/**
	 * linearLayout and linearLayout3 keep the digit from their R.id names. No linearLayout1 or
	 * linearLayout2 field exists here.
	 */
	public static int lineStart = R.id.lineStart;
	public static int linearLayout = R.id.linearLayout;
	public static int linearLayout3 = R.id.linearLayout3;
	public static int listEditQuestion = R.id.listEditQuestion;
	public static int list_view = R.id.list_view;
	public static int loadProgressBar = R.id.loadProgressBar;
	public static int loadingContainer = R.id.loadingContainer;
	public static int loadingCost = R.id.loadingCost;
	/**
	 * loginProgressBar and progressBarLogin, further down, are two distinct ids. So are
	 * loginButton and loginButtonWithPassword, and the corporateLogin, personalLogin, profileLogin
	 * and refreshBarLogin fields elsewhere.
	 */
	public static int loginButton = R.id.loginButton;
	public static int loginButtonWithPassword = R.id.loginButtonWithPassword;
	public static int loginContainer = R.id.loginContainer;
	public static int loginLayout = R.id.loginLayout;
	public static int loginProgressBar = R.id.loginProgressBar;
	public static int logo = R.id.logo;
	public static int logoutButton = R.id.logoutButton;
	public static int loyaltiesRulesContainer = R.id.loyaltiesRulesContainer;
	public static int main = R.id.main;
	/**
	 * The main fields for time error, free cancel and the three mainRide entries parallel the
	 * return fields later. Only the main side has mainRideTollRoadLayout, and only the return side
	 * has returnRideHeaderTextView and returnRideProgress, so the two sets are not one for one.
	 */
	public static int mainCheckTimeError = R.id.mainCheckTimeError;
	public static int mainFeedbackLayout = R.id.mainFeedbackLayout;
	public static int mainFreeCancel = R.id.mainFreeCancel;
	public static int mainLayout = R.id.mainLayout;
	public static int mainRideFields = R.id.mainRideFields;
	public static int mainRideGreetingTableLayout = R.id.mainRideGreetingTableLayout;
	public static int mainRideTollRoadLayout = R.id.mainRideTollRoadLayout;
	public static int mapContainer = R.id.mapContainer;
	public static int markerText = R.id.markerText;
	public static int meetingLoading = R.id.meetingLoading;
	public static int meetingWebView = R.id.meetingWebView;
	public static int menu = R.id.menu;
	/**
	 * message, messageText, message_body and message_tv are four separate ids that differ only in
	 * suffix and naming style.
	 */
	public static int message = R.id.message;
	public static int messageText = R.id.messageText;
	public static int message_body = R.id.message_body;
	public static int message_tv = R.id.message_tv;
	public static int name = R.id.name;
	public static int nameCar = R.id.nameCar;
	public static int nameCurrent = R.id.nameCurrent;
	public static int nameTV = R.id.nameTV;
	public static int negativeButton = R.id.negativeButton;
	public static int noCardText = R.id.noCardText;
	public static int noInternetContainer = R.id.noInternetContainer;
	public static int noMilesText = R.id.noMilesText;
	/**
	 * noRidesTV and noRidesText differ only in suffix but are separate ids. The six noRides fields
	 * and noUpcomingDescription each need their own lookup.
	 */
	public static int noRidesGroup = R.id.noRidesGroup;
	public static int noRidesImage = R.id.noRidesImage;
	public static int noRidesSubTitle = R.id.noRidesSubTitle;
	public static int noRidesTV = R.id.noRidesTV;
	public static int noRidesText = R.id.noRidesText;
	public static int noRidesTitle = R.id.noRidesTitle;
	public static int noUpcomingDescription = R.id.noUpcomingDescription;
	public static int notConnectionLayout = R.id.notConnectionLayout;
	public static int notesLayout = R.id.notesLayout;
	public static int notesText = R.id.notesText;
	/**
	 * notification, notificationList and the fields that end in Notification, such as
	 * dateNotification, textNotification and tripStatusNotification, are all independent ids.
	 */
	public static int notification = R.id.notification;
	public static int notificationList = R.id.notificationList;
	public static int numberCar = R.id.numberCar;
	/**
	 * The four observer fields are an independent set. observerSwitch and observerSwitchLayout are
	 * separate ids for the control and its container.
	 */
	public static int observerLayout = R.id.observerLayout;
	public static int observerSwitch = R.id.observerSwitch;
	public static int observerSwitchLayout = R.id.observerSwitchLayout;
	public static int observerText = R.id.observerText;
	/**
	 * oneRuleLoyaltyTitle and oneRuleText pair with twoRuleLoyaltyTitle and twoRuleText near the
	 * end. The words one and two are part of the names, not indexes.
	 */
	public static int oneRuleLoyaltyTitle = R.id.oneRuleLoyaltyTitle;
	public static int oneRuleText = R.id.oneRuleText;
	/**
	 * The singular option fields are distinct from the plural options fields that follow, so
	 * optionButton and optionsBlock, for example, do not share an id.
	 */
	public static int optionButton = R.id.optionButton;
	public static int optionHeaderText = R.id.optionHeaderText;
	public static int optionIconImageView = R.id.optionIconImageView;
	public static int optionTitleText = R.id.optionTitleText;
	public static int optionsBlock = R.id.optionsBlock;
	public static int optionsContainer = R.id.optionsContainer;
	public static int optionsDescriptionContainer = R.id.optionsDescriptionContainer;
	public static int orderAccountTitle = R.id.orderAccountTitle;
	public static int orderButton = R.id.orderButton;
	public static int orderInfo = R.id.orderInfo;
	public static int orderLayout = R.id.orderLayout;
	public static int orderList = R.id.orderList;
	public static int pageIndicatorView = R.id.pageIndicatorView;
	public static int paidAdditionalContainer = R.id.paidAdditionalContainer;
	public static int paidAdditionalLayout = R.id.paidAdditionalLayout;
	public static int parkingCostInfoText = R.id.parkingCostInfoText;
	/**
	 * Singular passenger fields differ from the plural passengersLayout and passengersList.
	 * passengerLayout and passengersLayout are two ids one letter apart.
	 */
	public static int passengerCard = R.id.passengerCard;
	public static int passengerDelete = R.id.passengerDelete;
	public static int passengerLayout = R.id.passengerLayout;
	public static int passengerName = R.id.passengerName;
	public static int passengerPhone = R.id.passengerPhone;
	public static int passengerRecycler = R.id.passengerRecycler;
	public static int passengerSave = R.id.passengerSave;
	public static int passengersLayout = R.id.passengersLayout;
	public static int passengersList = R.id.passengersList;
	/**
	 * Fields ending in uppercase TV, such as passwordTV, emailTV, nameTV and phoneTV, keep the
	 * case R.id uses. The lowercase tv endings in message_tv and time_tv, and the Tv in carNameTv,
	 * are different spellings of separate names.
	 */
	public static int passwordTV = R.id.passwordTV;
	public static int payButtonLayout = R.id.payButtonLayout;
	public static int payMilesContainer = R.id.payMilesContainer;
	public static int paymentLoading = R.id.paymentLoading;
	public static int pdfView = R.id.pdfView;
	public static int personClick = R.id.personClick;
	public static int personField = R.id.personField;
	public static int person_name = R.id.person_name;
	public static int personalLayout = R.id.personalLayout;
	public static int personalLogin = R.id.personalLogin;
	/**
	 * phone, phoneLayout, phoneNumber, phoneTV and phoneText are five distinct ids. contactPhone,
	 * passengerPhone and supportPhoneButton are further ids elsewhere in the list.
	 */
	public static int phone = R.id.phone;
	public static int phoneLayout = R.id.phoneLayout;
	public static int phoneNumber = R.id.phoneNumber;
	public static int phoneTV = R.id.phoneTV;
	public static int phoneText = R.id.phoneText;
	public static int photo = R.id.photo;
	public static int photoProgressBar = R.id.photoProgressBar;
	public static int positiveButton = R.id.positiveButton;
	public static int preFindProgressBar = R.id.preFindProgressBar;
	public static int priceHeaderTextView = R.id.priceHeaderTextView;
	/**
	 * The four profileHolder fields are separate from profile_title and profile_title_icon, which
	 * use underscores.
	 */
	public static int profileHolderLogoutLayout = R.id.profileHolderLogoutLayout;
	public static int profileHolderOrderLayout = R.id.profileHolderOrderLayout;
	public static int profileHolderTitle = R.id.profileHolderTitle;
	public static int profileHolderTitleLayout = R.id.profileHolderTitleLayout;
	public static int profileLogin = R.id.profileLogin;
	public static int profileName = R.id.profileName;
	public static int profileProfiles = R.id.profileProfiles;
	public static int profileRides = R.id.profileRides;
	public static int profileSettings = R.id.profileSettings;
	public static int profile_title = R.id.profile_title;
	public static int profile_title_icon = R.id.profile_title_icon;
	/**
	 * progress and the progressBar fields are distinct from the many names that end in
	 * ProgressBar, such as loadProgressBar, saveProgressBar and rootProgressBar, and from
	 * returnRideProgress.
	 */
	public static int progress = R.id.progress;
	public static int progressBar = R.id.progressBar;
	public static int progressBarCost = R.id.progressBarCost;
	public static int progressBarLogin = R.id.progressBarLogin;
	public static int progressBarPayment = R.id.progressBarPayment;
	/**
	 * The promoCode amounts come in Cost and Text pairs for Amount, Balance, Discount and Price,
	 * so showing all four values takes eight fields. promoLayout and textPromoLayout are ids
	 * separate from promoCodeLayout.
	 */
	public static int promoCodeAmountCost = R.id.promoCodeAmountCost;
	public static int promoCodeAmountText = R.id.promoCodeAmountText;
	public static int promoCodeApply = R.id.promoCodeApply;
	public static int promoCodeBalanceCost = R.id.promoCodeBalanceCost;
	public static int promoCodeBalanceText = R.id.promoCodeBalanceText;
	public static int promoCodeContainer = R.id.promoCodeContainer;
	public static int promoCodeDiscountCost = R.id.promoCodeDiscountCost;
	public static int promoCodeDiscountText = R.id.promoCodeDiscountText;
	public static int promoCodeLayout = R.id.promoCodeLayout;
	public static int promoCodePriceCost = R.id.promoCodePriceCost;
	public static int promoCodePriceText = R.id.promoCodePriceText;
	public static int promoCodeProgressBar = R.id.promoCodeProgressBar;
	public static int promoCodeText = R.id.promoCodeText;
	public static int promoLayout = R.id.promoLayout;
	public static int promoPayCard = R.id.promoPayCard;
	public static int radioButton = R.id.radioButton;
	public static int rateTransfer = R.id.rateTransfer;
	public static int ratingCar = R.id.ratingCar;
	public static int rectangle = R.id.rectangle;
	public static int recyclerView = R.id.recyclerView;
	public static int refreshBarLogin = R.id.refreshBarLogin;
	public static int refreshInternet = R.id.refreshInternet;
	public static int registerCardButton = R.id.registerCardButton;
	public static int registerCardContainer = R.id.registerCardContainer;
	public static int removeButton = R.id.removeButton;
	public static int removeButtonLayout = R.id.removeButtonLayout;
	/**
	 * The removeCircleCard and removeCircleImage groups mirror addCircleCard and addCircleImage
	 * with the same six suffixes. An added or removed suffix must change in both groups.
	 */
	public static int removeCircleCardAdults = R.id.removeCircleCardAdults;
	public static int removeCircleCardBooster = R.id.removeCircleCardBooster;
	public static int removeCircleCardChild = R.id.removeCircleCardChild;
	public static int removeCircleCardChildren = R.id.removeCircleCardChildren;
	public static int removeCircleCardInfantSeat = R.id.removeCircleCardInfantSeat;
	public static int removeCircleCardSeat = R.id.removeCircleCardSeat;
	public static int removeCircleImageAdults = R.id.removeCircleImageAdults;
	public static int removeCircleImageBooster = R.id.removeCircleImageBooster;
	public static int removeCircleImageChild = R.id.removeCircleImageChild;
	public static int removeCircleImageChildren = R.id.removeCircleImageChildren;
	public static int removeCircleImageInfantSeat = R.id.removeCircleImageInfantSeat;
	public static int removeCircleImageSeat = R.id.removeCircleImageSeat;
	public static int removeFieldImage = R.id.removeFieldImage;
	public static int reportBugButton = R.id.reportBugButton;
	public static int restoreButton = R.id.restoreButton;
	/**
	 * returnCheckTimeError and returnFreeCancel match mainCheckTimeError and mainFreeCancel. The
	 * returnRide group has no toll road entry, so code that treats the two rides alike cannot
	 * fetch one for the return ride.
	 */
	public static int returnCheckTimeError = R.id.returnCheckTimeError;
	public static int returnFreeCancel = R.id.returnFreeCancel;
	public static int returnRideFields = R.id.returnRideFields;
	public static int returnRideGreetingTableLayout = R.id.returnRideGreetingTableLayout;
	public static int returnRideHeaderTextView = R.id.returnRideHeaderTextView;
	public static int returnRideProgress = R.id.returnRideProgress;
	public static int rideHeaderBarrier = R.id.rideHeaderBarrier;
	public static int rideHeaderTextView = R.id.rideHeaderTextView;
	public static int rides = R.id.rides;
	/**
	 * This field also sits outside alphabetical order among the root fields, with no effect on the
	 * values read.
	 */
	public static int rootSelderexLayout = R.id.rootSelderexLayout;
	public static int rootBottomSheet = R.id.rootBottomSheet;
	public static int rootLayout = R.id.rootLayout;
	public static int rootProgressBar = R.id.rootProgressBar;
	public static int ruleHintText = R.id.ruleHintText;
	/**
	 * saveButton, saveChangeButton, saveCardProgressBar and saveProgressBar are four separate ids.
	 * passengerSave further up is another.
	 */
	public static int saveButton = R.id.saveButton;
	public static int saveCardProgressBar = R.id.saveCardProgressBar;
	public static int saveChangeButton = R.id.saveChangeButton;
	public static int saveProgressBar = R.id.saveProgressBar;
	public static int screen = R.id.screen;
	public static int scrollLayout = R.id.scrollLayout;
	public static int scrollView = R.id.scrollView;
	public static int searchRideIVImage = R.id.searchRideIVImage;
	public static int searchRidesIV = R.id.searchRidesIV;
	public static int searchView = R.id.searchView;
	/**
	 * sendAgainBtn, sendSmsButton, send_button and send_icon mix three naming styles. Each is
	 * copied exactly and reads its own R.id entry.
	 */
	public static int sendAgainBtn = R.id.sendAgainBtn;
	public static int sendSmsButton = R.id.sendSmsButton;
	public static int send_button = R.id.send_button;
	public static int send_icon = R.id.send_icon;
	public static int sentToLabel = R.id.sentToLabel;
	public static int separator_top = R.id.separator_top;
	public static int serverNotResponse = R.id.serverNotResponse;
	public static int showMoreButton = R.id.showMoreButton;
	/**
	 * smartTitle and smart_title, a few lines down, are two distinct ids that differ only in case
	 * and underscore. smartIcon and smartIconLayout are a further pair.
	 */
	public static int smartCancel = R.id.smartCancel;
	public static int smartIcon = R.id.smartIcon;
	public static int smartIconLayout = R.id.smartIconLayout;
	public static int smartTitle = R.id.smartTitle;
	public static int smart_title = R.id.smart_title;
	public static int snackBarView = R.id.snackBarView;
	public static int space = R.id.space;
	public static int spendMilesText = R.id.spendMilesText;
	public static int start = R.id.start;
	public static int startImage = R.id.startImage;
	public static int startSubText = R.id.startSubText;
	public static int statisticContainer = R.id.statisticContainer;
	public static int storageButton = R.id.storageButton;
	public static int storiesImagesContainer = R.id.storiesImagesContainer;
	public static int storiesImagesLayout = R.id.storiesImagesLayout;
	public static int storiesRecycler = R.id.storiesRecycler;
	public static int subAddressText = R.id.subAddressText;
	public static int support = R.id.support;
	public static int supportPhoneButton = R.id.supportPhoneButton;
	public static int swipeRefresh = R.id.swipeRefresh;
	public static int switchAccountButton = R.id.switchAccountButton;
	public static int switchView = R.id.switchView;
	public static int tabletLayout = R.id.tabletLayout;
	public static int tabletText = R.id.tabletText;
	public static int tabs = R.id.tabs;
	public static int tabsContainer = R.id.tabsContainer;
	public static int taxiEmpty = R.id.taxiEmpty;
	public static int telegramButton = R.id.telegramButton;
	public static int termAndCondition = R.id.termAndCondition;
	/**
	 * text-prefixed fields include textBooster, textInfantSeat and textSeat. titleBooster,
	 * titleInfantSeat and titleSeat below cover the same three suffixes, while Child appears only
	 * as titleChildPrice and titleTextChild.
	 */
	public static int text = R.id.text;
	public static int textBooster = R.id.textBooster;
	public static int textDate = R.id.textDate;
	public static int textEmptyHistory = R.id.textEmptyHistory;
	public static int textInfantSeat = R.id.textInfantSeat;
	public static int textNotification = R.id.textNotification;
	public static int textNotificationForSwitch = R.id.textNotificationForSwitch;
	public static int textOnboarding = R.id.textOnboarding;
	public static int textPromoLayout = R.id.textPromoLayout;
	public static int textQuestion = R.id.textQuestion;
	public static int textSearch = R.id.textSearch;
	public static int textSeat = R.id.textSeat;
	public static int textSupport = R.id.textSupport;
	public static int textViewPayCard = R.id.textViewPayCard;
	public static int text_field = R.id.text_field;
	/**
	 * timeNotification, timeSupport, timeText and time_tv are independent ids. timeText and
	 * time_tv differ only in naming style.
	 */
	public static int timeNotification = R.id.timeNotification;
	public static int timeSupport = R.id.timeSupport;
	public static int timeText = R.id.timeText;
	public static int time_tv = R.id.time_tv;
	/**
	 * title is a generic name that maps to a single shared R.id entry. titleText, titleTableText
	 * and the other title-prefixed fields are separate from it.
	 */
	public static int title = R.id.title;
	public static int titleBook = R.id.titleBook;
	public static int titleBooster = R.id.titleBooster;
	public static int titleChildPrice = R.id.titleChildPrice;
	public static int titleEarnMiles = R.id.titleEarnMiles;
	public static int titleInfantSeat = R.id.titleInfantSeat;
	public static int titleNotification = R.id.titleNotification;
	public static int titlePayment = R.id.titlePayment;
	public static int titleSeat = R.id.titleSeat;
	public static int titleSpendMiles = R.id.titleSpendMiles;
	public static int titleTableText = R.id.titleTableText;
	public static int titleText = R.id.titleText;
	public static int titleTextChild = R.id.titleTextChild;
	/**
	 * The to fields cover address, airport layouts, flight date, terminal and time, and train date
	 * and time. toFlightTerminal has no Layout companion, unlike fromFlightTerminal.
	 */
	public static int toAddress = R.id.toAddress;
	public static int toAddressLayout = R.id.toAddressLayout;
	public static int toAirportDateLayouts = R.id.toAirportDateLayouts;
	public static int toAirportLayouts = R.id.toAirportLayouts;
	public static int toFlightDate = R.id.toFlightDate;
	public static int toFlightDateLayout = R.id.toFlightDateLayout;
	public static int toFlightTerminal = R.id.toFlightTerminal;
	public static int toFlightTime = R.id.toFlightTime;
	public static int toFlightTimeLayout = R.id.toFlightTimeLayout;
	public static int toTrainDate = R.id.toTrainDate;
	public static int toTrainDateLayout = R.id.toTrainDateLayout;
	public static int toTrainDateLayouts = R.id.toTrainDateLayouts;
	public static int toTrainTime = R.id.toTrainTime;
	public static int toTrainTimeLayout = R.id.toTrainTimeLayout;
	/**
	 * The toolbar-prefixed fields are separate from ToolbarText at the top of the list, which
	 * differs only in case.
	 */
	public static int toolbar = R.id.toolbar;
	public static int toolbarAccount = R.id.toolbarAccount;
	public static int toolbarBackIcon = R.id.toolbarBackIcon;
	public static int toolbarContainer = R.id.toolbarContainer;
	public static int toolbarIwayAccount = R.id.toolbarIwayAccount;
	public static int toolbarLayout = R.id.toolbarLayout;
	public static int toolbarMeeting = R.id.toolbarMeeting;
	public static int topBackgroundView = R.id.topBackgroundView;
	public static int touch_image_view = R.id.touch_image_view;
	public static int transferInfo = R.id.transferInfo;
	public static int transferList = R.id.transferList;
	public static int transferRaiting = R.id.transferRaiting;
	public static int transferStatus = R.id.transferStatus;
	/**
	 * tripCarContainerEmpty and tripCarEmptyContainer use the same words in a different order and
	 * are two distinct ids, as are tripCarEmpty and tripCarLayout.
	 */
	public static int tripCar = R.id.tripCar;
	public static int tripCarContainer = R.id.tripCarContainer;
	public static int tripCarContainerEmpty = R.id.tripCarContainerEmpty;
	public static int tripCarEmpty = R.id.tripCarEmpty;
	public static int tripCarEmptyContainer = R.id.tripCarEmptyContainer;
	public static int tripCarLayout = R.id.tripCarLayout;
	public static int tripList = R.id.tripList;
	public static int tripStatusNotification = R.id.tripStatusNotification;
	/**
	 * The tv_ fields keep the lowercase underscore style of their R.id names.
	 */
	public static int tv_block_info_message = R.id.tv_block_info_message;
	public static int tv_block_theme = R.id.tv_block_theme;
	public static int tv_update = R.id.tv_update;
	public static int twoRuleLoyaltyTitle = R.id.twoRuleLoyaltyTitle;
	public static int twoRuleText = R.id.twoRuleText;
	public static int unreadImage = R.id.unreadImage;
	public static int videoView = R.id.videoView;
	public static int videoViewLayout = R.id.videoViewLayout;
	/**
	 * viewPagerIndicator and pageIndicatorView, near the promo fields, are separate ids with
	 * overlapping words.
	 */
	public static int viewHalfExpanded = R.id.viewHalfExpanded;
	public static int viewLoading = R.id.viewLoading;
	public static int viewPager = R.id.viewPager;
	public static int viewPagerIndicator = R.id.viewPagerIndicator;
	public static int voucherList = R.id.voucherList;
	public static int voucherName = R.id.voucherName;
	public static int watsAppButton = R.id.watsAppButton;
	public static int webView = R.id.webView;
	public static int widgetStatusText = R.id.widgetStatusText;
	/**
	 * yourAccount is the last of the account-related ids. accountList, account_layout,
	 * currentAccount, buttonAddAccount, switchAccountButton, orderAccountTitle and toolbarAccount
	 * are each read independently.
	 */
	public static int yourAccount = R.id.yourAccount;
}
