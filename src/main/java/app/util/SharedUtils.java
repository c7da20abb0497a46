/*
 * Gathers unrelated static helpers with a few small interface implementations. The static side
 * reads bounded numbers from system properties, turns a host string into a canonical lowercase or
 * compressed IPv6 form, resumes and intercepts coroutine continuations, keeps atomic request
 * counters, and runs function calls, filter and reduce for an expression evaluator. It also has
 * byte, hex and collection helpers. The instance side gives each callback interface a fixed,
 * near-empty body, plus a log gate for the "FirebaseCrashlytics" tag. Most methods stand alone:
 * parseIntProperty calls parseLongProperty, normalizeHost calls parseIpv6Address, and
 * parseIpv6Address and closeFinally rethrow through sneakyThrow. Shared state is limited to the
 * public static fields.
 */
package app.util;

import android.util.JsonReader;
import android.util.Log;

import androidx.appcompat.view.menu.r;

import com.google.android.gms.internal.measurement.f5_2;
import com.google.android.gms.internal.measurement.n;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.gms.internal.measurement.o_2;
import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.internal.measurement.q4_2;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import resource.ResourceHolder;

import options.DecodeOptions;

import text.StringSearch;
import text.StringUtils;

import dispatch.DispatchableTask;
import dispatch.ExceptionHandlerElement;
import dispatch.FallbackExceptionHandler;
import dispatch.UndispatchedCompletion;
import dispatch.UndispatchedContexts;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.Serializable;
import java.net.IDN;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import http.CookieStore;
import http.RequestUrl;

import kotlinx.coroutines.internal.q_2;

import markers.NamedMarker;

import tasks.CompletionHandler;
import tasks.PendingTask;
import tasks.SuccessHandler;
import tasks.TaskResults;

import functions.OneArgFunction;
import functions.TwoArgFunction;

import support.AppLog;

import checks.NullChecks;

import core.Unit;

import app.rx.util.RxErrors;

import app.parse.JsonParsers;

import app.coroutines2.BaseContinuationImpl;
import app.coroutines2.ContinuationImpl;

import app.factory.HttpUtil;

import components.ComponentCreator;
import components.ComponentLookup;

import callbacks.Callback;

import transcode.Transcoder;

import encoding.DataEncoder;

import model.KeyValuePair;

import ranges.IntSpan;

import io.DataBuffer;

import continuations.ExecutionContext;
import continuations.Interceptor;
import continuations.Resumable;

import threads.NamedThreadFactory;

import transport.TransportHost;

import backend.BackendConfig;

import interpreter.EvaluationScope;

public class SharedUtils implements ComponentCreator, Callback, CookieStore, SuccessHandler, CompletionHandler, Transcoder, JsonParsers.ObjectParser {
   public static String tag;
   public static boolean debugEnabled;
   /**
    * Attribute-id arrays in the styleable form: a TypedArray from obtainStyledAttributes is
    * indexed by position in the array passed in, so reordering, inserting or removing an entry
    * shifts the index of every later attribute for any code that reads these by position.
    */
   public static final int[] PIN_VIEW_ATTRS = {android.R.attr.itemBackground, android.R.attr.cursorVisible,
         delivery.brisk.android.R.attr.cursorColor, delivery.brisk.android.R.attr.cursorWidth,
         delivery.brisk.android.R.attr.hideLineWhenFilled, delivery.brisk.android.R.attr.itemCount,
         delivery.brisk.android.R.attr.itemHeight, delivery.brisk.android.R.attr.itemRadius,
         delivery.brisk.android.R.attr.itemSpacing, delivery.brisk.android.R.attr.itemWidth,
         delivery.brisk.android.R.attr.lineColor, delivery.brisk.android.R.attr.lineWidth,
         delivery.brisk.android.R.attr.viewType};
   public static final int[] FRAGMENT_NAVIGATOR_ATTRS = {android.R.attr.name};
   public static final int[] DIALOG_FRAGMENT_NAVIGATOR_ATTRS = {android.R.attr.name};
   public static final int[] NAV_HOST_FRAGMENT_ATTRS = {delivery.brisk.android.R.attr.defaultNavHost};
   public static final char[] HEX_DIGITS_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
   public static final char[] HEX_DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
   public static final int[] RECYCLER_VIEW_ATTRS = {android.R.attr.orientation, android.R.attr.clipToPadding,
         android.R.attr.descendantFocusability, delivery.brisk.android.R.attr.fastScrollEnabled,
         delivery.brisk.android.R.attr.fastScrollHorizontalThumbDrawable,
         delivery.brisk.android.R.attr.fastScrollHorizontalTrackDrawable,
         delivery.brisk.android.R.attr.fastScrollVerticalThumbDrawable,
         delivery.brisk.android.R.attr.fastScrollVerticalTrackDrawable, delivery.brisk.android.R.attr.layoutManager,
         delivery.brisk.android.R.attr.reverseLayout, delivery.brisk.android.R.attr.spanCount,
         delivery.brisk.android.R.attr.stackFromEnd};
   /**
    * Several public SharedUtils instances are created; the class has no instance fields, so they
    * differ only by identity, which matters to lockAndRelease because each one has its own
    * monitor.
    */
   public static final SharedUtils INSTANCE = new SharedUtils();
   public static final int[] ACTION_BAR_ATTRS = {com.facebook.stetho.R.attr.background, com.facebook.stetho.R.attr.backgroundSplit,
         com.facebook.stetho.R.attr.backgroundStacked, com.facebook.stetho.R.attr.contentInsetEnd,
         delivery.brisk.android.R.attr.contentInsetEndWithActions, com.facebook.stetho.R.attr.contentInsetLeft,
         com.facebook.stetho.R.attr.contentInsetRight, com.facebook.stetho.R.attr.contentInsetStart,
         delivery.brisk.android.R.attr.contentInsetStartWithNavigation,
         com.facebook.stetho.R.attr.customNavigationLayout, com.facebook.stetho.R.attr.displayOptions,
         com.facebook.stetho.R.attr.divider, com.facebook.stetho.R.attr.elevation, com.facebook.stetho.R.attr.height,
         com.facebook.stetho.R.attr.hideOnContentScroll, com.facebook.stetho.R.attr.homeAsUpIndicator,
         com.facebook.stetho.R.attr.homeLayout, com.facebook.stetho.R.attr.icon,
         com.facebook.stetho.R.attr.indeterminateProgressStyle, com.facebook.stetho.R.attr.itemPadding,
         com.facebook.stetho.R.attr.logo, com.facebook.stetho.R.attr.navigationMode,
         com.facebook.stetho.R.attr.popupTheme, com.facebook.stetho.R.attr.progressBarPadding,
         com.facebook.stetho.R.attr.progressBarStyle, com.facebook.stetho.R.attr.subtitle,
         com.facebook.stetho.R.attr.subtitleTextStyle, com.facebook.stetho.R.attr.title,
         com.facebook.stetho.R.attr.titleTextStyle};
   public static final int[] ACTION_BAR_LAYOUT_ATTRS = {android.R.attr.layout_gravity};
   public static final int[] ACTION_MENU_ITEM_VIEW_ATTRS = {android.R.attr.minWidth};
   public static final int[] ACTION_MODE_ATTRS = {com.facebook.stetho.R.attr.background, com.facebook.stetho.R.attr.backgroundSplit,
         com.facebook.stetho.R.attr.closeItemLayout, com.facebook.stetho.R.attr.height,
         com.facebook.stetho.R.attr.subtitleTextStyle, com.facebook.stetho.R.attr.titleTextStyle};
   public static final int[] ACTIVITY_CHOOSER_VIEW_ATTRS = {com.facebook.stetho.R.attr.expandActivityOverflowButtonDrawable,
         com.facebook.stetho.R.attr.initialActivityCount};
   public static final int[] ALERT_DIALOG_ATTRS = {android.R.attr.layout, delivery.brisk.android.R.attr.buttonIconDimen,
         com.facebook.stetho.R.attr.buttonPanelSideLayout, com.facebook.stetho.R.attr.listItemLayout,
         com.facebook.stetho.R.attr.listLayout, com.facebook.stetho.R.attr.multiChoiceItemLayout,
         delivery.brisk.android.R.attr.showTitle, com.facebook.stetho.R.attr.singleChoiceItemLayout};
   public static final int[] APP_COMPAT_IMAGE_VIEW_ATTRS = {android.R.attr.src, delivery.brisk.android.R.attr.srcCompat,
         delivery.brisk.android.R.attr.tint, delivery.brisk.android.R.attr.tintMode};
   public static final int[] APP_COMPAT_SEEK_BAR_ATTRS = {android.R.attr.thumb, delivery.brisk.android.R.attr.tickMark,
         delivery.brisk.android.R.attr.tickMarkTint, delivery.brisk.android.R.attr.tickMarkTintMode};
   public static final int[] APP_COMPAT_TEXT_HELPER_ATTRS = {android.R.attr.textAppearance, android.R.attr.drawableTop,
         android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight,
         android.R.attr.drawableStart, android.R.attr.drawableEnd};
   public static final int[] APP_COMPAT_TEXT_VIEW_ATTRS = {android.R.attr.textAppearance, delivery.brisk.android.R.attr.autoSizeMaxTextSize,
         delivery.brisk.android.R.attr.autoSizeMinTextSize, delivery.brisk.android.R.attr.autoSizePresetSizes,
         delivery.brisk.android.R.attr.autoSizeStepGranularity, delivery.brisk.android.R.attr.autoSizeTextType,
         delivery.brisk.android.R.attr.drawableBottomCompat, delivery.brisk.android.R.attr.drawableEndCompat,
         delivery.brisk.android.R.attr.drawableLeftCompat, delivery.brisk.android.R.attr.drawableRightCompat,
         delivery.brisk.android.R.attr.drawableStartCompat, delivery.brisk.android.R.attr.drawableTint,
         delivery.brisk.android.R.attr.drawableTintMode, delivery.brisk.android.R.attr.drawableTopCompat,
         delivery.brisk.android.R.attr.firstBaselineToTopHeight, delivery.brisk.android.R.attr.fontFamily,
         delivery.brisk.android.R.attr.fontVariationSettings,
         delivery.brisk.android.R.attr.lastBaselineToBottomHeight, delivery.brisk.android.R.attr.lineHeight,
         com.facebook.stetho.R.attr.textAllCaps, delivery.brisk.android.R.attr.textLocale};
   public static final int[] APP_COMPAT_THEME_ATTRS = {android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle,
         com.facebook.stetho.R.attr.actionBarDivider, com.facebook.stetho.R.attr.actionBarItemBackground,
         com.facebook.stetho.R.attr.actionBarPopupTheme, com.facebook.stetho.R.attr.actionBarSize,
         com.facebook.stetho.R.attr.actionBarSplitStyle, com.facebook.stetho.R.attr.actionBarStyle,
         com.facebook.stetho.R.attr.actionBarTabBarStyle, com.facebook.stetho.R.attr.actionBarTabStyle,
         com.facebook.stetho.R.attr.actionBarTabTextStyle, com.facebook.stetho.R.attr.actionBarTheme,
         com.facebook.stetho.R.attr.actionBarWidgetTheme, com.facebook.stetho.R.attr.actionButtonStyle,
         com.facebook.stetho.R.attr.actionDropDownStyle, com.facebook.stetho.R.attr.actionMenuTextAppearance,
         com.facebook.stetho.R.attr.actionMenuTextColor, com.facebook.stetho.R.attr.actionModeBackground,
         com.facebook.stetho.R.attr.actionModeCloseButtonStyle, com.facebook.stetho.R.attr.actionModeCloseDrawable,
         com.facebook.stetho.R.attr.actionModeCopyDrawable, com.facebook.stetho.R.attr.actionModeCutDrawable,
         com.facebook.stetho.R.attr.actionModeFindDrawable, com.facebook.stetho.R.attr.actionModePasteDrawable,
         com.facebook.stetho.R.attr.actionModePopupWindowStyle,
         com.facebook.stetho.R.attr.actionModeSelectAllDrawable, com.facebook.stetho.R.attr.actionModeShareDrawable,
         com.facebook.stetho.R.attr.actionModeSplitBackground, com.facebook.stetho.R.attr.actionModeStyle,
         com.facebook.stetho.R.attr.actionModeWebSearchDrawable,
         com.facebook.stetho.R.attr.actionOverflowButtonStyle, com.facebook.stetho.R.attr.actionOverflowMenuStyle,
         com.facebook.stetho.R.attr.activityChooserViewStyle, com.facebook.stetho.R.attr.alertDialogButtonGroupStyle,
         com.facebook.stetho.R.attr.alertDialogCenterButtons, com.facebook.stetho.R.attr.alertDialogStyle,
         com.facebook.stetho.R.attr.alertDialogTheme, com.facebook.stetho.R.attr.autoCompleteTextViewStyle,
         com.facebook.stetho.R.attr.borderlessButtonStyle, com.facebook.stetho.R.attr.buttonBarButtonStyle,
         com.facebook.stetho.R.attr.buttonBarNegativeButtonStyle,
         com.facebook.stetho.R.attr.buttonBarNeutralButtonStyle,
         com.facebook.stetho.R.attr.buttonBarPositiveButtonStyle, com.facebook.stetho.R.attr.buttonBarStyle,
         com.facebook.stetho.R.attr.buttonStyle, com.facebook.stetho.R.attr.buttonStyleSmall,
         com.facebook.stetho.R.attr.checkboxStyle, com.facebook.stetho.R.attr.checkedTextViewStyle,
         com.facebook.stetho.R.attr.colorAccent, delivery.brisk.android.R.attr.colorBackgroundFloating,
         com.facebook.stetho.R.attr.colorButtonNormal, com.facebook.stetho.R.attr.colorControlActivated,
         com.facebook.stetho.R.attr.colorControlHighlight, com.facebook.stetho.R.attr.colorControlNormal,
         delivery.brisk.android.R.attr.colorError, com.facebook.stetho.R.attr.colorPrimary,
         com.facebook.stetho.R.attr.colorPrimaryDark, com.facebook.stetho.R.attr.colorSwitchThumbNormal,
         com.facebook.stetho.R.attr.controlBackground, delivery.brisk.android.R.attr.dialogCornerRadius,
         com.facebook.stetho.R.attr.dialogPreferredPadding, com.facebook.stetho.R.attr.dialogTheme,
         com.facebook.stetho.R.attr.dividerHorizontal, com.facebook.stetho.R.attr.dividerVertical,
         com.facebook.stetho.R.attr.dropDownListViewStyle,
         com.facebook.stetho.R.attr.dropdownListPreferredItemHeight, com.facebook.stetho.R.attr.editTextBackground,
         com.facebook.stetho.R.attr.editTextColor, com.facebook.stetho.R.attr.editTextStyle,
         com.facebook.stetho.R.attr.homeAsUpIndicator, delivery.brisk.android.R.attr.imageButtonStyle,
         com.facebook.stetho.R.attr.listChoiceBackgroundIndicator,
         delivery.brisk.android.R.attr.listChoiceIndicatorMultipleAnimated,
         delivery.brisk.android.R.attr.listChoiceIndicatorSingleAnimated,
         com.facebook.stetho.R.attr.listDividerAlertDialog, delivery.brisk.android.R.attr.listMenuViewStyle,
         com.facebook.stetho.R.attr.listPopupWindowStyle, com.facebook.stetho.R.attr.listPreferredItemHeight,
         com.facebook.stetho.R.attr.listPreferredItemHeightLarge,
         com.facebook.stetho.R.attr.listPreferredItemHeightSmall,
         delivery.brisk.android.R.attr.listPreferredItemPaddingEnd,
         com.facebook.stetho.R.attr.listPreferredItemPaddingLeft,
         com.facebook.stetho.R.attr.listPreferredItemPaddingRight,
         delivery.brisk.android.R.attr.listPreferredItemPaddingStart, com.facebook.stetho.R.attr.panelBackground,
         com.facebook.stetho.R.attr.panelMenuListTheme, com.facebook.stetho.R.attr.panelMenuListWidth,
         com.facebook.stetho.R.attr.popupMenuStyle, com.facebook.stetho.R.attr.popupWindowStyle,
         com.facebook.stetho.R.attr.radioButtonStyle, com.facebook.stetho.R.attr.ratingBarStyle,
         delivery.brisk.android.R.attr.ratingBarStyleIndicator, delivery.brisk.android.R.attr.ratingBarStyleSmall,
         com.facebook.stetho.R.attr.searchViewStyle, delivery.brisk.android.R.attr.seekBarStyle,
         com.facebook.stetho.R.attr.selectableItemBackground,
         com.facebook.stetho.R.attr.selectableItemBackgroundBorderless,
         com.facebook.stetho.R.attr.spinnerDropDownItemStyle, com.facebook.stetho.R.attr.spinnerStyle,
         com.facebook.stetho.R.attr.switchStyle, com.facebook.stetho.R.attr.textAppearanceLargePopupMenu,
         com.facebook.stetho.R.attr.textAppearanceListItem,
         delivery.brisk.android.R.attr.textAppearanceListItemSecondary,
         com.facebook.stetho.R.attr.textAppearanceListItemSmall,
         delivery.brisk.android.R.attr.textAppearancePopupMenuHeader,
         com.facebook.stetho.R.attr.textAppearanceSearchResultSubtitle,
         com.facebook.stetho.R.attr.textAppearanceSearchResultTitle,
         com.facebook.stetho.R.attr.textAppearanceSmallPopupMenu,
         com.facebook.stetho.R.attr.textColorAlertDialogListItem, com.facebook.stetho.R.attr.textColorSearchUrl,
         com.facebook.stetho.R.attr.toolbarNavigationButtonStyle, com.facebook.stetho.R.attr.toolbarStyle,
         delivery.brisk.android.R.attr.tooltipForegroundColor, delivery.brisk.android.R.attr.tooltipFrameBackground,
         delivery.brisk.android.R.attr.viewInflaterClass, com.facebook.stetho.R.attr.windowActionBar,
         com.facebook.stetho.R.attr.windowActionBarOverlay, com.facebook.stetho.R.attr.windowActionModeOverlay,
         com.facebook.stetho.R.attr.windowFixedHeightMajor, com.facebook.stetho.R.attr.windowFixedHeightMinor,
         com.facebook.stetho.R.attr.windowFixedWidthMajor, com.facebook.stetho.R.attr.windowFixedWidthMinor,
         com.facebook.stetho.R.attr.windowMinWidthMajor, com.facebook.stetho.R.attr.windowMinWidthMinor,
         com.facebook.stetho.R.attr.windowNoTitle};
   public static final int[] BUTTON_BAR_LAYOUT_ATTRS = {delivery.brisk.android.R.attr.allowStacking};
   public static final int[] COMPOUND_BUTTON_ATTRS = {android.R.attr.button, delivery.brisk.android.R.attr.buttonCompat,
         com.facebook.stetho.R.attr.buttonTint, com.facebook.stetho.R.attr.buttonTintMode};
   public static final int[] DRAWER_ARROW_TOGGLE_ATTRS = {com.facebook.stetho.R.attr.arrowHeadLength,
         com.facebook.stetho.R.attr.arrowShaftLength, com.facebook.stetho.R.attr.barLength,
         com.facebook.stetho.R.attr.color, com.facebook.stetho.R.attr.drawableSize,
         com.facebook.stetho.R.attr.gapBetweenBars, com.facebook.stetho.R.attr.spinBars,
         com.facebook.stetho.R.attr.thickness};
   public static final int[] LINEAR_LAYOUT_COMPAT_ATTRS = {android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned,
         android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, com.facebook.stetho.R.attr.divider,
         com.facebook.stetho.R.attr.dividerPadding, com.facebook.stetho.R.attr.measureWithLargestChild,
         com.facebook.stetho.R.attr.showDividers};
   public static final int[] LINEAR_LAYOUT_COMPAT_LAYOUT_ATTRS = {android.R.attr.layout_gravity, android.R.attr.layout_width,
         android.R.attr.layout_height, android.R.attr.layout_weight};
   public static final int[] LIST_POPUP_WINDOW_ATTRS = {android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset};
   public static final int[] MENU_GROUP_ATTRS = {android.R.attr.enabled, android.R.attr.id, android.R.attr.visible,
         android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
   public static final int[] MENU_ITEM_ATTRS = {android.R.attr.icon, android.R.attr.enabled, android.R.attr.id,
         android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory,
         android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut,
         android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick,
         com.facebook.stetho.R.attr.actionLayout, com.facebook.stetho.R.attr.actionProviderClass,
         com.facebook.stetho.R.attr.actionViewClass, delivery.brisk.android.R.attr.alphabeticModifiers,
         delivery.brisk.android.R.attr.contentDescription, delivery.brisk.android.R.attr.iconTint,
         delivery.brisk.android.R.attr.iconTintMode, delivery.brisk.android.R.attr.numericModifiers,
         com.facebook.stetho.R.attr.showAsAction, delivery.brisk.android.R.attr.tooltipText};
   public static final int[] MENU_VIEW_ATTRS = {android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance,
         android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground,
         android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha,
         com.facebook.stetho.R.attr.preserveIconSpacing, delivery.brisk.android.R.attr.subMenuArrow};
   public static final int[] POPUP_WINDOW_ATTRS = {android.R.attr.popupBackground, android.R.attr.popupAnimationStyle,
         com.facebook.stetho.R.attr.overlapAnchor};
   public static final int[] RECYCLER_LIST_VIEW_ATTRS = {delivery.brisk.android.R.attr.paddingBottomNoButtons,
         delivery.brisk.android.R.attr.paddingTopNoTitle};
   public static final int[] SEARCH_VIEW_ATTRS = {android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.inputType,
         android.R.attr.imeOptions, com.facebook.stetho.R.attr.closeIcon, com.facebook.stetho.R.attr.commitIcon,
         com.facebook.stetho.R.attr.defaultQueryHint, com.facebook.stetho.R.attr.goIcon,
         com.facebook.stetho.R.attr.iconifiedByDefault, com.facebook.stetho.R.attr.layout,
         com.facebook.stetho.R.attr.queryBackground, com.facebook.stetho.R.attr.queryHint,
         com.facebook.stetho.R.attr.searchHintIcon, com.facebook.stetho.R.attr.searchIcon,
         com.facebook.stetho.R.attr.submitBackground, com.facebook.stetho.R.attr.suggestionRowLayout,
         com.facebook.stetho.R.attr.voiceIcon};
   public static final int[] SPINNER_ATTRS = {android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt,
         android.R.attr.dropDownWidth, com.facebook.stetho.R.attr.popupTheme};
   public static final int[] SWITCH_COMPAT_ATTRS = {android.R.attr.textOn, android.R.attr.textOff, android.R.attr.thumb,
         com.facebook.stetho.R.attr.showText, com.facebook.stetho.R.attr.splitTrack,
         com.facebook.stetho.R.attr.switchMinWidth, com.facebook.stetho.R.attr.switchPadding,
         com.facebook.stetho.R.attr.switchTextAppearance, com.facebook.stetho.R.attr.thumbTextPadding,
         delivery.brisk.android.R.attr.thumbTint, delivery.brisk.android.R.attr.thumbTintMode,
         com.facebook.stetho.R.attr.track, delivery.brisk.android.R.attr.trackTint,
         delivery.brisk.android.R.attr.trackTintMode};
   public static final int[] TEXT_APPEARANCE_ATTRS = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
         android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
         android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
         android.R.attr.fontFamily, android.R.attr.textFontWeight, delivery.brisk.android.R.attr.fontFamily,
         delivery.brisk.android.R.attr.fontVariationSettings, com.facebook.stetho.R.attr.textAllCaps,
         delivery.brisk.android.R.attr.textLocale};
   public static final int[] TOOLBAR_ATTRS = {android.R.attr.gravity, android.R.attr.minHeight,
         delivery.brisk.android.R.attr.buttonGravity, com.facebook.stetho.R.attr.collapseContentDescription,
         com.facebook.stetho.R.attr.collapseIcon, com.facebook.stetho.R.attr.contentInsetEnd,
         delivery.brisk.android.R.attr.contentInsetEndWithActions, com.facebook.stetho.R.attr.contentInsetLeft,
         com.facebook.stetho.R.attr.contentInsetRight, com.facebook.stetho.R.attr.contentInsetStart,
         delivery.brisk.android.R.attr.contentInsetStartWithNavigation, com.facebook.stetho.R.attr.logo,
         com.facebook.stetho.R.attr.logoDescription, com.facebook.stetho.R.attr.maxButtonHeight,
         delivery.brisk.android.R.attr.menu, com.facebook.stetho.R.attr.navigationContentDescription,
         com.facebook.stetho.R.attr.navigationIcon, com.facebook.stetho.R.attr.popupTheme,
         com.facebook.stetho.R.attr.subtitle, com.facebook.stetho.R.attr.subtitleTextAppearance,
         com.facebook.stetho.R.attr.subtitleTextColor, com.facebook.stetho.R.attr.title,
         delivery.brisk.android.R.attr.titleMargin, com.facebook.stetho.R.attr.titleMarginBottom,
         com.facebook.stetho.R.attr.titleMarginEnd, com.facebook.stetho.R.attr.titleMarginStart,
         com.facebook.stetho.R.attr.titleMarginTop, com.facebook.stetho.R.attr.titleMargins,
         com.facebook.stetho.R.attr.titleTextAppearance, com.facebook.stetho.R.attr.titleTextColor};
   public static final int[] VIEW_ATTRS = {android.R.attr.theme, android.R.attr.focusable,
         com.facebook.stetho.R.attr.paddingEnd, com.facebook.stetho.R.attr.paddingStart,
         com.facebook.stetho.R.attr.theme};
   public static final int[] VIEW_BACKGROUND_HELPER_ATTRS = {android.R.attr.background, com.facebook.stetho.R.attr.backgroundTint,
         com.facebook.stetho.R.attr.backgroundTintMode};
   public static final int[] VIEW_STUB_COMPAT_ATTRS = {android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};
   public static final NamedMarker REMOVED_TASK = new NamedMarker("REMOVED_TASK", 2);
   public static final NamedMarker CLOSED_EMPTY = new NamedMarker("CLOSED_EMPTY", 2);
   public static final int[] TAP_TARGET_PROMPT_ATTRS = {delivery.brisk.android.R.attr.mttp_autoDismiss,
         delivery.brisk.android.R.attr.mttp_autoFinish, delivery.brisk.android.R.attr.mttp_backgroundColour,
         delivery.brisk.android.R.attr.mttp_captureTouchEventOnFocal,
         delivery.brisk.android.R.attr.mttp_captureTouchEventOutsidePrompt,
         delivery.brisk.android.R.attr.mttp_focalColour, delivery.brisk.android.R.attr.mttp_focalRadius,
         delivery.brisk.android.R.attr.mttp_focalToTextPadding, delivery.brisk.android.R.attr.mttp_iconColourFilter,
         delivery.brisk.android.R.attr.mttp_iconTint, delivery.brisk.android.R.attr.mttp_iconTintMode,
         delivery.brisk.android.R.attr.mttp_maxTextWidth, delivery.brisk.android.R.attr.mttp_primaryText,
         delivery.brisk.android.R.attr.mttp_primaryTextColour,
         delivery.brisk.android.R.attr.mttp_primaryTextFontFamily,
         delivery.brisk.android.R.attr.mttp_primaryTextSize, delivery.brisk.android.R.attr.mttp_primaryTextStyle,
         delivery.brisk.android.R.attr.mttp_primaryTextTypeface, delivery.brisk.android.R.attr.mttp_secondaryText,
         delivery.brisk.android.R.attr.mttp_secondaryTextColour,
         delivery.brisk.android.R.attr.mttp_secondaryTextFontFamily,
         delivery.brisk.android.R.attr.mttp_secondaryTextSize, delivery.brisk.android.R.attr.mttp_secondaryTextStyle,
         delivery.brisk.android.R.attr.mttp_secondaryTextTypeface, delivery.brisk.android.R.attr.mttp_target,
         delivery.brisk.android.R.attr.mttp_textPadding, delivery.brisk.android.R.attr.mttp_textSeparation};
   public static final SharedUtils DEFAULT_INSTANCE = new SharedUtils();
   public static final NamedMarker NO_DECISION = new NamedMarker("NO_DECISION", 2);
   public static final NamedMarker CONDITION_FALSE = new NamedMarker("CONDITION_FALSE", 2);
   public static final int[] LOTTIE_ANIMATION_VIEW_ATTRS = {delivery.brisk.android.R.attr.lottie_autoPlay,
         delivery.brisk.android.R.attr.lottie_cacheComposition, delivery.brisk.android.R.attr.lottie_colorFilter,
         delivery.brisk.android.R.attr.lottie_enableMergePathsForKitKatAndAbove,
         delivery.brisk.android.R.attr.lottie_fallbackRes, delivery.brisk.android.R.attr.lottie_fileName,
         delivery.brisk.android.R.attr.lottie_imageAssetsFolder, delivery.brisk.android.R.attr.lottie_loop,
         delivery.brisk.android.R.attr.lottie_progress, delivery.brisk.android.R.attr.lottie_rawRes,
         delivery.brisk.android.R.attr.lottie_renderMode, delivery.brisk.android.R.attr.lottie_repeatCount,
         delivery.brisk.android.R.attr.lottie_repeatMode, delivery.brisk.android.R.attr.lottie_scale,
         delivery.brisk.android.R.attr.lottie_speed, delivery.brisk.android.R.attr.lottie_url};
   public static final SharedUtils SHARED_INSTANCE = new SharedUtils();
   public static final int[] CARD_VIEW_ATTRS = {android.R.attr.minWidth, android.R.attr.minHeight,
         delivery.brisk.android.R.attr.cardBackgroundColor, delivery.brisk.android.R.attr.cardCornerRadius,
         delivery.brisk.android.R.attr.cardElevation, delivery.brisk.android.R.attr.cardMaxElevation,
         delivery.brisk.android.R.attr.cardPreventCornerOverlap, delivery.brisk.android.R.attr.cardUseCompatPadding,
         delivery.brisk.android.R.attr.contentPadding, delivery.brisk.android.R.attr.contentPaddingBottom,
         delivery.brisk.android.R.attr.contentPaddingLeft, delivery.brisk.android.R.attr.contentPaddingRight,
         delivery.brisk.android.R.attr.contentPaddingTop};
   public static final SharedUtils COMMON_INSTANCE = new SharedUtils();
   public static final SharedUtils GLOBAL_INSTANCE = new SharedUtils();
   public static final SharedUtils MAIN_INSTANCE = new SharedUtils();
   public static final int[] ELEVATION_ATTRS = {com.facebook.stetho.R.attr.elevation};
   public static final String[] INTERPOLATOR_NAMES = {"standard", "accelerate", "decelerate", "linear"};

   /**
    * Returns defaultValue when the property is unset or unreadable, and otherwise parses it as a
    * signed base-10 long and requires from <= value <= to. Text that does not parse and values out
    * of range both throw IllegalStateException; no fallback to the default happens in those cases.
    */
   public static final long parseLongProperty(String key, long defaultValue, long from, long to) {
      int initMarker = q_2.a;
      String property = null;

      try {
         // A SecurityException while reading is swallowed, so property stays null and the default
         // is returned as if the key were unset.
         property = System.getProperty(key);
      } catch (SecurityException ignored) {
      }

      if (property != null) {
         // Checks radix 10 against the 2..36 span; with the constant 10 this check always passes.
         if ((10 <= new IntSpan(2, 36).last ? 1 : 0) == 0) {
            throw new IllegalArgumentException("radix 10 was not in valid range " + new IntSpan(2, 36));
         }

         int length = property.length();
         Long parsed;
         parse: {
            invalid: {
               // An empty string skips straight to the invalid path and ends as parsed == null.
               if (length != 0) {
                  char first = property.charAt(0);
                  long limit;
                  int index;
                  boolean negative;
                  // Any first character below '0' must be a sign, and a sign alone (length 1) is
                  // invalid. Digits and characters above '9' start parsing at index 0, where a
                  // non-digit then stops the loop.
                  if (first < '0') {
                     if (length == 1) {
                        break invalid;
                     }

                     if (first == '-') {
                        // A leading '-' allows one more magnitude than '+' does, so the limit
                        // becomes Long.MIN_VALUE instead of -Long.MAX_VALUE.
                        limit = Long.MIN_VALUE;
                        index = 1;
                        negative = true;
                     } else {
                        if (first != '+') {
                           break invalid;
                        }

                        index = 1;
                        limit = -9223372036854775807L;
                        negative = false;
                     }
                  } else {
                     index = 0;
                     limit = -9223372036854775807L;
                     negative = false;
                  }

                  // digits are accumulated as a negative number to cover Long.MIN_VALUE
                  long result = 0L;
                  // multmin starts as a sentinel. The first time result falls below it, multmin is
                  // recomputed as limit / 10 and the test runs again; if result is still below it,
                  // the next multiply by 10 would pass the limit, so parsing stops as an overflow.
                  long multmin = -256204778801521550L;
                  while (true) {
                     // At the end of input, result holds the negated magnitude. "42" builds 0,
                     // then -4, then -42, and with no '-' it is negated back to 42; "-42" keeps
                     // -42.
                     if (index >= length) {
                        if (negative) {
                           parsed = result;
                           break parse;
                        }

                        parsed = -result;
                        break parse;
                     }

                     // Character.digit with radix 10 returns -1 for any non-digit, so "12a" or
                     // "1.5" exits the loop and is reported as unrecognized.
                     int digit = Character.digit((int) property.charAt(index), 10);
                     if (digit < 0) {
                        break;
                     }

                     if (result < multmin) {
                        if (multmin != -256204778801521550L) {
                           break;
                        }

                        multmin = limit / 10;
                        if (result < multmin) {
                           break;
                        }
                     }

                     long shifted = result * 10;
                     long value = digit;
                     // Second overflow guard, which checks the subtraction before doing it. For
                     // "9223372036854775808", the last step has shifted = -9223372036854775800 and
                     // limit + 8 = -9223372036854775799; shifted is smaller, so parsing fails
                     // instead of wrapping.
                     if (shifted < limit + value) {
                        break;
                     }

                     result = shifted - value;
                     index++;
                  }
               }
            }

            // Reached for empty text, a bare or unknown sign, a non-digit, or overflow; the
            // exception below reports all of them the same way.
            parsed = null;
         }

         if (parsed == null) {
            throw new IllegalStateException(("System property '" + key + "' has unrecognized value '" + property + "'")
                  .toString());
         }

         defaultValue = parsed;
         // The range is inclusive at both ends. With from 1 and to 100, "100" is accepted, while
         // "0" or "101" throws.
         if ((from <= defaultValue && defaultValue <= to ? 1 : 0) == 0) {
            throw new IllegalStateException(("System property '" + key + "' should be in range " + from + ".." + to
                  + ", but is '" + defaultValue + "'").toString());
         }
      }

      return defaultValue;
   }

   /**
    * Returns null for input it rejects. Any host containing ':' is handled only as IPv6,
    * optionally in brackets. Everything else goes through IDN to ASCII, is lowercased with
    * Locale.US and is screened for characters not allowed in a host.
    */
   public static final String normalizeHost(String host) {
      boolean hasColon = StringSearch.contains(host, ":");
      int index = 0;
      int bestStart = -1;
      if (hasColon) {
         InetAddress inetAddress;
         // Brackets are removed only when both the leading '[' and the trailing ']' are present;
         // otherwise the whole string is parsed, and a stray bracket then fails as a non-hex
         // character.
         if (StringUtils.startsWith(host, "[", false) && host.endsWith("]")) {
            inetAddress = parseIpv6Address(1, host.length() - 1, host);
         } else {
            inetAddress = parseIpv6Address(0, host.length(), host);
         }

         if (inetAddress != null) {
            byte[] address = inetAddress.getAddress();
            // A 16-byte result is printed in compressed form below. A 4-byte result comes from an
            // IPv4-mapped address, because InetAddress.getByAddress returns an Inet4Address for
            // those, and is printed in dotted form.
            if (address.length == 16) {
               // find the longest run of zero groups to collapse into "::"
               int bestLength = 0;
               int end;
               // Scans 2-byte groups. The inner loop stops at the first nonzero group, and the
               // outer loop restarts two bytes past it. Only runs of at least 4 bytes (two groups)
               // count, and the strict '>' keeps the first of two equal runs.
               for (int start = 0; start < address.length; start = end + 2) {
                  for (end = start; end < 16 && address[end] == 0 && address[end + 1] == 0; end += 2) {
                  }

                  int runLength = end - start;
                  if (runLength > bestLength && runLength >= 4) {
                     bestStart = start;
                     bestLength = runLength;
                  }
               }

               DataBuffer buffer = new DataBuffer();
               // Writes groups separated by ':' (byte 58). At the chosen run, a single ':' joins
               // the previous separator to make "::", and a run that reaches byte 16 adds a second
               // ':' so the output still ends in "::". For 2001:db8:0:0:0:0:0:1 the run starts at
               // byte 4 with length 10, so groups 2001 and db8 are written, then "::", then the
               // last group.
               while (index < address.length) {
                  if (index == bestStart) {
                     buffer.writeByte(58);
                     index += bestLength;
                     if (index == 16) {
                        buffer.writeByte(58);
                     }
                     continue;
                  }

                  if (index > 0) {
                     buffer.writeByte(58);
                  }

                  byte high = address[index];
                  byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
                  // Combines the high and low bytes of the group into one 16-bit value; the & 0xff
                  // masks stop a negative byte from being sign-extended.
                  buffer.writeHex((high & 0xff) << 8 | address[index + 1] & 0xff);
                  index += 2;
               }

               return buffer.readUtf8();
            }

            if (address.length != 4) {
               throw new AssertionError("Invalid IPv6 address: '" + host + "'");
            }

            return inetAddress.getHostAddress();
         }

         return null;
      }

      try {
         // IDN.toASCII throws IllegalArgumentException for labels it cannot convert, and the catch
         // below turns that into null.
         String ascii = IDN.toASCII(host);
         Locale locale = Locale.US;
         String lower = ascii.toLowerCase(locale);
         // An empty result after conversion is rejected.
         if ((lower.length() == 0 ? 1 : 0) != 0) {
            return null;
         }

         boolean invalid = false;
         int length = lower.length();
         for (int i = 0; i < length; i++) {
            char charAt = lower.charAt(i);
            // Rejects control characters, DEL and anything non-ASCII, as well as space and the
            // delimiters listed in the string; a single bad character nulls the whole host.
            if (charAt <= 31 || charAt >= 127 || StringSearch.indexOf(" #%/:?@[\\]", charAt, 0, false, 6) != -1) {
               invalid = true;
               break;
            }
         }

         if (invalid) {
            return null;
         }

         return lower;
      } catch (IllegalArgumentException ignored) {
      }

      return null;
   }

   /**
    * Parses input[pos, limit) as IPv6 text into 16 bytes. It returns null on any syntax error,
    * more than 8 groups, a second "::", a group longer than 4 hex digits, or a malformed IPv4
    * tail. b is the next byte to write. compress is the byte index just after the group that "::"
    * reserves. groupOffset is where the current group's digits begin.
    */
   public static final InetAddress parseIpv6Address(int pos, int limit, String input) {
      try {
         byte[] address = new byte[16];
         int b = 0;
         int compress = -1;
         int groupOffset = -1;
         while (pos < limit) {
            // Eight groups already written means no room remains, so any further text fails.
            if (b == 16) {
               return null;
            }

            int next = pos + 2;
            if (next <= limit && StringUtils.startsWithAt(pos, input, "::", false)) {
               if (compress != -1) {
                  return null;
               }

               // "::" reserves one zero group, which is why b advances by 2, and marks where the
               // later groups will be moved apart. A trailing "::" ends parsing at once; "1::"
               // yields 1 followed by seven zero groups.
               b += 2;
               compress = b;
               if (next == limit) {
                  break;
               }

               groupOffset = next;
            } else {
               // Between groups, a single ':' is required. A '.' means the group just read was
               // really the first IPv4 octet, and anything else fails.
               if (b != 0) {
                  if (!StringUtils.startsWithAt(pos, input, ":", false)) {
                     if (StringUtils.startsWithAt(pos, input, ".", false)) {
                        // an embedded IPv4 address fills the last four bytes
                        int ipv4Start = b - 2;
                        int ipv4Index = ipv4Start;
                        boolean ipv4Valid;
                        octets: while (true) {
                           failed: {
                              if (groupOffset < limit) {
                                 if (ipv4Index != 16) {
                                    // Every octet after the first must be preceded by '.'.
                                    if (ipv4Index != ipv4Start) {
                                       if (input.charAt(groupOffset) != '.') {
                                          break failed;
                                       }

                                       groupOffset++;
                                    }

                                    int octetEnd = groupOffset;
                                    int octet = 0;
                                    while (true) {
                                       if (octetEnd < limit) {
                                          char charAt = input.charAt(octetEnd);
                                          if (charAt >= '0' && charAt <= '9') {
                                             // Rejects a leading zero followed by more digits,
                                             // such as "01".
                                             if (octet == 0 && groupOffset != octetEnd) {
                                                break;
                                             }

                                             octet = octet * 10 + charAt - 48;
                                             // Rejects octets above 255, such as "256".
                                             if (octet > 255) {
                                                break;
                                             }

                                             octetEnd++;
                                             continue;
                                          }
                                       }

                                       // An empty octet, as in "1..2" or a trailing '.', fails.
                                       if (octetEnd - groupOffset == 0) {
                                          break;
                                       }

                                       address[ipv4Index] = (byte) octet;
                                       ipv4Index++;
                                       groupOffset = octetEnd;
                                       continue octets;
                                    }
                                 }
                              } else if (ipv4Index == ipv4Start + 4) {
                                 ipv4Valid = true;
                                 break;
                              }
                           }

                           ipv4Valid = false;
                           break;
                        }

                        if (!ipv4Valid) {
                           return null;
                        }

                        // b moves from the end of the rewritten group to the end of the four IPv4
                        // bytes, and the main loop ends because the IPv4 part must come last.
                        b += 2;
                        break;
                     }

                     return null;
                  }

                  pos++;
               }

               groupOffset = pos;
            }

            pos = groupOffset;
            int value = 0;
            // Reads hex digits until a non-hex character. parseHexDigit returns -1 for anything
            // that is not a hex digit, which closes the group.
            for (; pos < limit; pos++) {
               int hex = HttpUtil.parseHexDigit(input.charAt(pos));
               if (hex == -1) {
                  break;
               }

               value = (value << 4) + hex;
            }

            int groupLength = pos - groupOffset;
            if (groupLength == 0 || groupLength > 4) {
               return null;
            }

            int lowIndex = b + 1;
            // Stores the group big-endian, high byte first.
            address[b] = (byte) (value >>> 8 & 0xff);
            b = lowIndex + 1;
            address[lowIndex] = (byte) (value & 0xff);
         }

         // Fewer than 16 bytes is valid only if "::" appeared. The bytes written after compress
         // are moved to the end, and the gap is zero-filled. For "1::2", b is 6 and compress is 4,
         // so bytes 4–5 move to 14–15 and bytes 4–13 are cleared, giving 1:0:0:0:0:0:0:2.
         if (b != 16) {
            if (compress == -1) {
               return null;
            }

            int tail = b - compress;
            System.arraycopy(address, compress, address, 16 - tail, tail);
            Arrays.fill(address, compress, 16 - b + compress, (byte) 0);
         }

         // getByAddress declares a checked UnknownHostException, which the catch rethrows
         // unchecked through sneakyThrow.
         return InetAddress.getByAddress(address);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Sends exception to the context's ExceptionHandlerElement if there is one; with no handler, or
    * if the handler itself throws, it goes to FallbackExceptionHandler.
    */
   public static final void handleCoroutineException(ExecutionContext context, Throwable exception) {
      try {
         ExceptionHandlerElement handler = context.get(ExceptionHandlerElement.Key.INSTANCE);
         if (handler != null) {
            handler.handleException(context, exception);
            return;
         }
      } catch (Throwable handlerError) {
         // When the handler throws a different exception, the fallback gets a wrapper whose cause
         // is the handler's error, with the original exception added as suppressed; if the handler
         // rethrew the same object, it is passed on unchanged.
         if (exception != handlerError) {
            RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
            AppLog.addSuppressed(wrapped, exception);
            exception = wrapped;
         }

         FallbackExceptionHandler.handle(context, exception);
         return;
      }

      FallbackExceptionHandler.handle(context, exception);
   }

   /**
    * Returns the intercepted form of a ContinuationImpl, computing it at most once and caching it
    * in impl.intercepted. Any other Resumable is returned unchanged.
    */
   public static final Resumable intercepted(Resumable continuation) {
      ContinuationImpl impl;
      if (continuation instanceof ContinuationImpl) {
         impl = (ContinuationImpl) continuation;
      } else {
         impl = null;
      }

      if (impl != null) {
         continuation = impl.intercepted;
         if (continuation == null) {
            ExecutionContext context = impl.context;
            NullChecks.checkNotNull(context);
            Interceptor interceptor = context.get(Interceptor.Key.INSTANCE);
            // With no Interceptor in the context, or an interceptor that returns null, the
            // continuation itself is cached, so later calls skip the lookup.
            if (interceptor == null || (continuation = interceptor.interceptContinuation(impl)) == null) {
               continuation = impl;
            }

            impl.intercepted = continuation;
         }
      }

      return continuation;
   }

   /**
    * Judges a buffer as text by looking at most at the first 64 bytes and 16 code points, without
    * consuming the caller's buffer. Any ISO control character that is not whitespace makes it
    * return false.
    */
   public static final boolean isProbablyUtf8(DataBuffer buffer) {
      try {
         DataBuffer prefix = new DataBuffer();
         long size = buffer.size;
         // Works on a copy, so the original buffer's read position and size stay unchanged.
         buffer.copyTo(prefix, 0L, size > 64L ? 64L : size);
         for (int i = 0; i < 16 && !prefix.exhausted(); i++) {
            int codePoint = prefix.readUtf8CodePoint();
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
               return false;
            }
         }

         return true;
      } catch (EOFException e) {
         return false;
      }
   }

   /**
    * Lock-free decrement of an outstanding-request counter by n, retried until the compare-and-set
    * succeeds. Long.MAX_VALUE means unbounded and is never decremented.
    */
   public static void produced(AtomicLong requested, long n) {
      long current;
      long next;
      do {
         current = requested.get();
         if (current == Long.MAX_VALUE) {
            return;
         }

         next = current - n;
         // Producing more than was requested is reported through RxErrors.onError and the counter
         // is clamped to 0. With current 5 and n 7, next is -2, the error is raised and 0 is
         // stored.
         if (next < 0L) {
            RxErrors.onError(new IllegalStateException(r.m("More produced than requested: ", next)));
            next = 0L;
         }
      } while (!requested.compareAndSet(current, next));
   }

   @Override
   public Object parse(JsonReader reader) throws IOException {
      DataEncoder encoder = JsonParsers.encoder;
      reader.beginObject();
      String key = null;
      String value = null;
      while (reader.hasNext()) {
         String name = reader.nextName();
         if (!name.equals("key")) {
            if (!name.equals("value")) {
               reader.skipValue();
               continue;
            }

            value = reader.nextString();
            if (value == null) {
               throw new NullPointerException("Null value");
            }
            continue;
         }

         key = reader.nextString();
         if (key == null) {
            throw new NullPointerException("Null key");
         }
      }

      reader.endObject();
      String missing;
      // Collects every missing property before failing, so an object with neither member throws
      // "Missing required properties: key value".
      if (key == null) {
         missing = " key";
      } else {
         missing = "";
      }

      if (value == null) {
         missing = missing.concat(" value");
      }

      if (!missing.isEmpty()) {
         throw new IllegalStateException("Missing required properties:".concat(missing));
      }

      return new KeyValuePair(key, value);
   }

   @Override
   public PendingTask onSuccess(Object result) {
      return TaskResults.completed(Boolean.TRUE);
   }

   /**
    * Turns the task's state into a result, a failure wrapper when getExceptionalResult returns an
    * exception and the successful value otherwise, and resumes delegate with it. takeState is
    * called once, and both lookups use that same state.
    */
   public static final void dispatchResume(DispatchableTask task, Resumable delegate, boolean undispatched) {
      Object state = task.takeState();
      Throwable exception = task.getExceptionalResult(state);
      Object result;
      if (exception != null) {
         result = AppLog.createFailure(exception);
      } else {
         result = task.getSuccessfulResult(state);
      }

      // The undispatched path casts delegate to kotlinx.coroutines.internal.e, so any other
      // delegate type fails with ClassCastException. It resumes the continuation held in field u
      // inside a context update made by r.b with the value in w_2.
      if (undispatched) {
         kotlinx.coroutines.internal.e dispatched = (kotlinx.coroutines.internal.e) delegate;
         Resumable continuation = dispatched.u;
         ExecutionContext context = continuation.getContext();
         Object oldValue = kotlinx.coroutines.internal.r.b(context, dispatched.w_2);
         UndispatchedCompletion completion;
         // An UndispatchedCompletion is looked up only when r.b returned something other than
         // r.a_5.
         if (oldValue != kotlinx.coroutines.internal.r.a_5) {
            completion = UndispatchedContexts.updateCompletion(continuation, context, oldValue);
         } else {
            completion = null;
         }

         try {
            dispatched.u.resumeWith(result);
            Unit unit = Unit.INSTANCE;
         } finally {
            // The finally block runs r.a with the saved value even if resumeWith throws, unless a
            // completion exists and clearThreadContext returns false.
            if (completion == null || completion.clearThreadContext()) {
               kotlinx.coroutines.internal.r.a(context, oldValue);
            }
         }
      } else {
         delegate.resumeWith(result);
      }
   }

   /**
    * Removes one leading "--" or, failing that, one leading '-'. "--x" and "-x" both give "x",
    * "---x" gives "-x", text without a dash comes back as is, and null gives null.
    */
   public static String stripLeadingDashes(String argument) {
      if (argument == null) {
         return null;
      }

      int start;
      if (argument.startsWith("--")) {
         start = 2;
      } else {
         if (!argument.startsWith("-")) {
            return argument;
         }

         start = 1;
      }

      return argument.substring(start, argument.length());
   }

   public static int parseIntProperty(String key, int defaultValue, int min, int max, int defaultsMask) {
      // Bit 4 of defaultsMask replaces min with 1 and bit 8 replaces max with Integer.MAX_VALUE.
      // The long result is narrowed to int, and that narrowing keeps the value because it was
      // already checked against the int bounds.
      return (int) parseLongProperty(key, defaultValue, (defaultsMask & 4) != 0 ? 1 : min,
            (defaultsMask & 8) != 0 ? Integer.MAX_VALUE : max);
   }

   /**
    * Maps indexes 0..6 to codes 1..7; every other index, negative ones included, maps to 0.
    */
   public static int indexToCode(int index) {
      switch (index) {
         case 0:
            return 1;
         case 1:
            return 2;
         case 2:
            return 3;
         case 3:
            return 4;
         case 4:
            return 5;
         case 5:
            return 6;
         case 6:
            return 7;
         default:
            return 0;
      }
   }

   /**
    * Calls the member of target named by call.q. When target has no such member, the only name
    * handled is "hasOwnProperty", and any other name throws IllegalArgumentException.
    */
   public static o_2 callFunction(com.google.android.gms.internal.measurement.k_2 target,
         com.google.android.gms.internal.measurement.r call, EvaluationScope scope, ArrayList args) {
      String name = call.q;
      if (target.a(name)) {
         o_2 member = target.j(name);
         // A member that exists but is not an i_2 cannot be called, and the error names it.
         if (!(member instanceof com.google.android.gms.internal.measurement.i_2)) {
            throw new IllegalArgumentException(String.format("%s is not a function", name));
         }

         return ((com.google.android.gms.internal.measurement.i_2) member).b(scope, args);
      }

      if (!"hasOwnProperty".equals(name)) {
         throw new IllegalArgumentException(String.format("Object has no function %s", name));
      }

      p3_2.h("hasOwnProperty", 1, args);
      // For hasOwnProperty, the first argument is evaluated in scope and turned into a name
      // through g(). The result is o_2.f when target.a accepts that name and o_2.g otherwise.
      if (target.a(scope.evaluate((o_2) args.get(0)).g())) {
         return o_2.f;
      }

      return o_2.g;
   }

   /**
    * A supplier that is already a q4_2 or p4_2 is returned as is, so calling this again never
    * stacks wrappers. Others are wrapped in p4_2 if Serializable and in q4_2 otherwise.
    */
   public static o4_2 memoize(o4_2 supplier) {
      if (!(supplier instanceof q4_2) && !(supplier instanceof p4_2)) {
         return supplier instanceof Serializable ? new p4_2(supplier) : new q4_2(supplier);
      }

      return supplier;
   }

   public static String escapeBytes(f5_2 bytes) {
      // The builder is sized to the byte count, which fits when nothing needs escaping; escapes
      // make it grow.
      StringBuilder builder = new StringBuilder(bytes.g());
      for (int i = 0; i < bytes.g(); i++) {
         int value = bytes.a(i);
         String escaped;
         // Double quote (34), apostrophe (39) and backslash (92) are each escaped with a
         // backslash. Bytes 7 to 13 get their named escapes, from \a through \r.
         if (value != 34) {
            if (value != 39) {
               if (value != 92) {
                  switch (value) {
                     case 7:
                        escaped = "\\a";
                        break;
                     case 8:
                        escaped = "\\b";
                        break;
                     case 9:
                        escaped = "\\t";
                        break;
                     case 10:
                        escaped = "\\n";
                        break;
                     case 11:
                        escaped = "\\v";
                        break;
                     case 12:
                        escaped = "\\f";
                        break;
                     case 13:
                        escaped = "\\r";
                        break;
                     default: {
                        // non-printable bytes are written as three-digit octal escapes
                        if (value < 32 || value > 126) {
                           builder.append('\\');
                           builder.append((char) ((value >>> 6 & 3) + 48));
                           builder.append((char) ((value >>> 3 & 7) + 48));
                           value = (value & 7) + 48;
                        }

                        builder.append((char) value);
                        continue;
                     }
                  }
               } else {
                  escaped = "\\\\";
               }
            } else {
               escaped = "\\'";
            }
         } else {
            escaped = "\\\"";
         }

         builder.append(escaped);
      }

      return builder.toString();
   }

   /**
    * Builds a new array keyed by the same indexes as source. It calls callback with (element,
    * index, source) for each index that source.v accepts, and stores the callback's result, not
    * the original element. A result whose l() equals stopValue ends the scan and returns what was
    * collected so far.
    */
   public static com.google.android.gms.internal.measurement.e filterArray(com.google.android.gms.internal.measurement.e source,
         EvaluationScope scope, n callback, Boolean stopValue, Boolean keepValue) {
      com.google.android.gms.internal.measurement.e filtered = new com.google.android.gms.internal.measurement.e();
      Iterator iterator = source.q();
      while (iterator.hasNext()) {
         int index = (Integer) iterator.next();
         if (source.v(index)) {
            o_2 result = callback.b(scope,
                  Arrays.asList(new o_2[]{source.o(index),
                  new com.google.android.gms.internal.measurement.h((double) index), source}));
            if (result.l().equals(stopValue)) {
               return filtered;
            }

            // With a non-null keepValue, only results whose l() equals it are kept. A null
            // keepValue keeps every result that did not stop the scan.
            if (keepValue != null && !result.l().equals(keepValue)) {
               continue;
            }

            filtered.t(index, result);
         }
      }

      return filtered;
   }

   /**
    * Folds array with the callback in the first argument, going from index 0 up when forward and
    * from the last index down otherwise. The optional second argument is the initial accumulator.
    */
   public static o_2 reduceArray(com.google.android.gms.internal.measurement.e array, EvaluationScope scope, ArrayList args, boolean forward) {
      p3_2.i("reduce", 1, args);
      p3_2.j("reduce", 2, args);
      o_2 callbackValue = scope.evaluate((o_2) args.get(0));
      if (!(callbackValue instanceof com.google.android.gms.internal.measurement.i_2)) {
         throw new IllegalArgumentException("Callback should be a method");
      }

      o_2 accumulator;
      if (args.size() == 2) {
         accumulator = scope.evaluate((o_2) args.get(1));
         // An initial value that evaluates to a g_2 is refused, and the same type from the
         // callback aborts the fold later.
         if (accumulator instanceof com.google.android.gms.internal.measurement.g_2) {
            throw new IllegalArgumentException("Failed to parse initial value");
         }
      } else {
         // With no initial value, an empty array throws, because the first element visited must
         // seed the accumulator.
         if (array.n() == 0) {
            throw new IllegalStateException("Empty array with no initial value error");
         }

         accumulator = null;
      }

      com.google.android.gms.internal.measurement.i_2 callback = (com.google.android.gms.internal.measurement.i_2) callbackValue;
      int length = array.n();
      int index;
      if (forward) {
         index = 0;
      } else {
         index = length - 1;
      }

      // step is +1 going forward and -1 going backward, and last is the final index in that
      // direction, so (last - index) * step >= 0 holds until index passes last either way.
      int step = -1;
      int last = forward ? length - 1 : 0;
      if (true == forward) {
         step = 1;
      }

      // Seeding reads array.o at the start index without the v check that the loop applies, then
      // moves one step. For a backward pass over length 3, element 2 seeds the accumulator and the
      // loop visits 1, then 0, and stops at -1.
      if (accumulator == null) {
         accumulator = array.o(index);
         index += step;
      }

      for (; (last - index) * step >= 0; index += step) {
         if (array.v(index)) {
            accumulator = callback.b(scope,
                  Arrays.asList(new o_2[]{accumulator, array.o(index),
                  new com.google.android.gms.internal.measurement.h((double) index), array}));
            if (accumulator instanceof com.google.android.gms.internal.measurement.g_2) {
               throw new IllegalStateException("Reduce operation failed");
            }
         }
      }

      return accumulator;
   }

   /**
    * Java bytes are signed, so the UTF-8 continuation bytes 0x80–0xBF are -128..-65. Any value
    * above -65 is not a continuation byte: 0x41 (65) and 0xC3 (-61) pass, while 0xBF (-65) does
    * not.
    */
   public static boolean isNotTrailingByte(byte value) {
      return value > -65;
   }

   /**
    * Adds n to the request counter in a compare-and-set retry loop, keeping Long.MAX_VALUE once
    * reached. A negative sum, which an overflow produces, is stored as Long.MAX_VALUE;
    * Long.MAX_VALUE - 1 plus 5 wraps negative and becomes Long.MAX_VALUE.
    */
   public static void addCap(AtomicLong requested, long n) {
      long current;
      long next;
      do {
         current = requested.get();
         next = Long.MAX_VALUE;
         if (current == Long.MAX_VALUE) {
            return;
         }

         long sum = current + n;
         if (sum >= 0L) {
            next = sum;
         }
      } while (!requested.compareAndSet(current, next));
   }

   /**
    * Appends element as text. If transform is given, its result must be a CharSequence or the cast
    * throws ClassCastException. A Character goes in as a single char, other non-text objects go
    * through String.valueOf, and a null element with no transform reaches
    * StringBuilder.append(null), which writes "null".
    */
   public static final void appendElement(StringBuilder builder, Object element, OneArgFunction transform) throws IOException {
      CharSequence sequence;
      if (transform != null) {
         element = transform.invoke(element);
         sequence = (CharSequence) element;
      } else if (element == null ? false : !(element instanceof CharSequence)) {
         if (element instanceof Character) {
            ((Appendable) builder).append(((Character) element).charValue());
            return;
         }

         sequence = String.valueOf(element);
      } else {
         sequence = (CharSequence) element;
      }

      ((Appendable) builder).append(sequence);
   }

   /**
    * Compares byteCount bytes starting at each offset. Bounds are not checked up front, so a range
    * past either array's end throws ArrayIndexOutOfBoundsException, and a byteCount of 0 returns
    * true.
    */
   public static final boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
      for (int i = 0; i < byteCount; i++) {
         if (a[i + aOffset] != b[i + bOffset]) {
            return false;
         }
      }

      return true;
   }

   /**
    * Two uppercase hex characters per byte, high nibble first. The & 0xf0 mask stops a negative
    * byte from sign-extending, so -1 becomes "FF" and 0x3A becomes "3A".
    */
   public static String toHexString(byte[] bytes) {
      int length = bytes.length;
      StringBuilder builder = new StringBuilder(length + length);
      for (int i = 0; i < length; i++) {
         char[] digits = SharedUtils.HEX_DIGITS_UPPER;
         builder.append(digits[(bytes[i] & 0xf0) >>> 4]);
         builder.append(digits[bytes[i] & 0xf]);
      }

      return builder.toString();
   }

   public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
      // OR-ing offset and byteCount is negative if either one is, so a single test covers both.
      // Comparing size - offset with byteCount avoids computing offset + byteCount, which could
      // overflow. For size 10, offset 8 and byteCount 3, 2 < 3 throws.
      if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
         throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
      }
   }

   /**
    * Closes closeable, if non-null, after a block that may have failed with cause. A close failure
    * with no cause propagates, rethrown unchecked. When cause exists, the close failure is added
    * to it as suppressed and not thrown, so the caller's rethrow of cause still carries it.
    */
   public static final void closeFinally(Closeable closeable, Throwable cause) {
      try {
         if (closeable != null) {
            if (cause == null) {
               closeable.close();
            } else {
               try {
                  closeable.close();
               } catch (Throwable closeError) {
                  AppLog.addSuppressed(cause, closeError);
               }
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Null-tolerant ordering: the same reference, including both null, compares equal, and null
    * sorts before any non-null value. Otherwise first.compareTo(second) decides, so a type
    * mismatch can throw ClassCastException.
    */
   public static final int compareValues(Comparable first, Comparable second) {
      if (first == second) {
         return 0;
      }

      if (first == null) {
         return -1;
      }

      if (second == null) {
         return 1;
      }

      return first.compareTo(second);
   }

   public static final Resumable createCoroutine(Object receiver, Resumable completion, TwoArgFunction block) {
      // block must be a BaseContinuationImpl, or the cast throws ClassCastException; create builds
      // the coroutine bound to receiver and completion without starting it.
      return ((BaseContinuationImpl) block).create(receiver, completion);
   }

   public static final int mapCapacity(int expectedSize) {
      if (expectedSize >= 0) {
         if (expectedSize < 3) {
            expectedSize++;
         } else if (expectedSize < 1073741824) {
            expectedSize = (int) (expectedSize / 0.75F + 1.0F);
         } else {
            expectedSize = Integer.MAX_VALUE;
         }
      }

      return expectedSize;
   }

   public static ThreadPoolExecutor newIidExecutor() {
      // Core size 0, at most 1 thread and an unbounded queue, so tasks run one at a time in
      // submission order. The single worker thread ends after 30 idle seconds and is started again
      // by the next task.
      return new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(),
            new NamedThreadFactory("firebase-iid-executor"));
   }

   public static final boolean permitsRequestBody(String method) {
      // Every method except exactly "GET" and "HEAD" is allowed a body; the comparison is
      // case-sensitive, so "get" counts as allowing one.
      return !NullChecks.areEqual(method, "GET") && !NullChecks.areEqual(method, "HEAD");
   }

   @Override
   public void saveCookies(RequestUrl url, List cookies) {
   }

   @Override
   public void loadCookies(RequestUrl url) {
   }

   @Override
   public ResourceHolder transcode(ResourceHolder resource, DecodeOptions options) {
      return resource;
   }

   @Override
   public Object create(ComponentLookup container) {
      // Builds the component by passing container straight to the registrar's lambda.
      return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
   }

   @Override
   public Object onComplete(PendingTask task) {
      // Reads TransportHost.instance and always returns null.
      BackendConfig config = TransportHost.instance;
      return null;
   }

   public boolean canLog(int level) {
      // Level 4 (Log.INFO) and above is always allowed. Lower levels are allowed only if
      // Log.isLoggable reports that the "FirebaseCrashlytics" tag is enabled at that level.
      return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
   }

   public void logDebug(String message, Exception exception) {
      // Level 3 is Log.DEBUG, so debug output, with exception's stack trace, appears only when the
      // tag is enabled for debug.
      if (canLog(3)) {
         Log.d("FirebaseCrashlytics", message, exception);
      }
   }

   public void lockAndRelease() {
      // Takes this instance's monitor and releases it at once, so the call returns only after any
      // other thread holding the lock on this same object has left its synchronized block.
      synchronized (this) {
         return;
      }
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so nothing is checked at runtime and the original
      // Throwable propagates as is. The RuntimeException return type lets callers write throw
      // sneakyThrow(...) so the compiler sees the path end.
      throw (T) thrown;
   }
}
