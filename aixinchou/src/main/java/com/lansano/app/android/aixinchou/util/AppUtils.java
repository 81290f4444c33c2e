/*
 * Static helpers shared across the app's screens. They cover four areas: Rx hooks that show or
 * hide progress views around a stream's subscription and termination, building of signed request
 * parameters from the fields held on AxcApplication, text and view formatting, and device and file
 * utilities. The sign fields written by saveAuthInfo are the same fields that fillSignParams,
 * fillAuthBody and buildAuthQuery read back, so a call to saveAuthInfo changes what later requests
 * send. retryWithAuth and retryWithAuthBody rewrite those sign values into a caller's map in place
 * before each retry.
 */
package com.lansano.app.android.aixinchou.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Flowable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.Constants;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.exception.AccountKickedException;
import com.lansano.app.android.aixinchou.exception.TokenExpiredException;
import com.lansano.app.android.aixinchou.model.BaseModel;
import com.lansano.app.android.aixinchou.ui.login.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class AppUtils {

    /**
     * Returns a Consumer of Subscription, the shape of a doOnSubscribe hook, that reveals the
     * overlay when a stream starts. A null view is ignored, so callers need not check for one.
     */
    public static Consumer<? super Subscription> showLoading(final FrameLayout v) {
        return o -> {
            if (v == null) return;
            if (v.getVisibility() == View.GONE) {
                v.setVisibility(View.VISIBLE);
            }
        };
    }

    /**
     * Pairs with showLoading as the end-of-stream Action. It hides only a VISIBLE view, so an
     * INVISIBLE overlay keeps its state.
     */
    public static Action hideLoading(final FrameLayout v) {
        return () -> {
            if (v == null) return;
            if (v.getVisibility() == View.VISIBLE) {
                v.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Turns on the swipe indicator at subscription. The isRefreshing check skips setting a state
     * the view already has.
     */
    public static Consumer<? super Subscription> showRefreshing(final SwipeRefreshLayout v) {
        return o -> {
            if (v == null) return;
            if (!v.isRefreshing()) {
                v.setRefreshing(true);
            }
        };
    }

    /**
     * Stops the swipe indicator when the stream ends, and does nothing if it is already stopped or
     * the view is null.
     */
    public static Action hideRefreshing(final SwipeRefreshLayout v) {
        return () -> {
            if (v == null) return;
            if (v.isRefreshing()) {
                v.setRefreshing(false);
            }
        };
    }

    /**
     * Adds member_code from app.token, then the shared sign fields, to a query map. Existing keys
     * are overwritten, so a reused map always carries the latest values.
     */
    public static void fillAuthParams(Map<String, String> params, AxcApplication app) {
        params.put("member_code", app.token);
        fillSignParams(params, app);
    }

    /**
     * Writes the sign keys from the app fields exactly as mapped here, for example expire comes
     * from app.avatar. member_code is left alone, which is why retryWithAuth can call this alone
     * to refresh only the sign values.
     */
    private static void fillSignParams(Map<String, String> params, AxcApplication app) {
        params.put("expire", app.avatar);
        params.put("digest", app.nickname);
        params.put("clientId", app.email);
        params.put("nonceStr", app.address);
        params.put("device_type", "7");
    }

    /**
     * Multipart counterpart of fillAuthParams: the same six keys and sources, each wrapped as a
     * text/plain body. retryWithAuthBody calls it again to rewrite all six entries.
     */
    public static void fillAuthBody(Map<String, RequestBody> map, AxcApplication app) {
        map.put("member_code", toTextBody(app.token));
        map.put("expire", toTextBody(app.avatar));
        map.put("digest", toTextBody(app.nickname));
        map.put("clientId", toTextBody(app.email));
        map.put("nonceStr", toTextBody(app.address));
        map.put("device_type", toTextBody("7"));
    }

    public static RequestBody toTextBody(String s) {
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }

    public static RequestBody toImageBody(File file) {
        return RequestBody.create(MediaType.parse("image/jpg"), file);
    }

    /**
     * Builds a part name that, once a caller wraps it in quotes, yields both a name and a
     * filename. For example ("file", "a.jpg") gives file"; filename="a.jpg, so name="…" becomes
     * name="file"; filename="a.jpg".
     */
    public static String buildFormHeader(String name, String fileName) {
        return name + "\"; filename=\"" + fileName;
    }

    /**
     * Restyles the text the view already shows, so it must be called after that text is set.
     */
    public static void setStyledText(TextView textView, String spanText, int color) {
        setSpanText(textView, textView.getText().toString(), createSpan(spanText, color));
    }

    public static void setHighlightText(TextView textView, String text, String spanText, int color) {
        setSpanText(textView, text, createSpan(spanText, color));
    }

    public static void setSpanText(TextView textView, String text, SpecialTextUnit... spans) {
        textView.setText(new SimplifySpanBuild(text, spans).build());
    }

    /**
     * Like setHighlightText, but also passes sizeDp to the span's setTextSize as a float.
     */
    public static void setSizedHighlightText(TextView textView, String text, String spanText, int color, int sizeDp) {
        textView.setText(
                new SimplifySpanBuild(text, createSpan(spanText, color).setTextSize((float) sizeDp)).build());
    }

    /**
     * A color of 0 means the span keeps the view's default color and only gets the gravity
     * setting.
     */
    public static SpecialTextUnit createSpan(String spanText, int color) {
        SpecialTextUnit span = new SpecialTextUnit(spanText);
        if (color != 0) {
            span.setSpecialTextColor(color);
        }
        span.setGravity(3);
        return span;
    }

    /**
     * Returns null, not an empty array, for an empty list. Callers passing the result on as
     * varargs must allow for that.
     */
    public static SpecialTextUnit[] createSpans(List<String> spanTexts, int color) {
        SpecialTextUnit[] spans = null;
        int size = spanTexts.size();
        if (size != 0) {
            spans = new SpecialTextUnit[size];
            for (int i = 0; i < size; i++) {
                spans[i] = createSpan(spanTexts.get(i), color);
            }
        }
        return spans;
    }

    /**
     * Groups digits in fours as the user types, so 12345678 shows as "1234 5678". The watcher's
     * fields carry state from beforeTextChanged through onTextChanged to afterTextChanged within
     * one edit.
     */
    public static void addCardNumberFormatter(final EditText editText) {
        TextWatcher cardNumberWatcher = new TextWatcher() {

            int lastLength = 0;
            int currentLength = 0;
            boolean shouldFormat = false;
            int cursorPosition = 0;
            private char[] chars;
            private StringBuffer buffer = new StringBuffer();
            int originalSpaceCount = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // lastLength and the space count describe the text before the edit.
                // afterTextChanged compares against them to decide how far to move the cursor.
                lastLength = s.length();
                // 清除缓存
                if (buffer.length() > 0) {
                    // Empties the buffer so the next onTextChanged appends only the new text and
                    // not leftovers from the previous edit.
                    buffer.delete(0, buffer.length());
                }
                originalSpaceCount = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        originalSpaceCount++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当前长度
                currentLength = s.length();
                // The whole new text is copied into the buffer, and afterTextChanged rebuilds the
                // formatted string from it.
                buffer.append(s.toString());
                // 当前长度不等于上次长度，并且如果当前长度大于3，并且应该格式化状态是false
                if (currentLength != lastLength && currentLength > 3 && !shouldFormat) {
                    // shouldFormat also acts as a re-entry guard. The setText inside
                    // afterTextChanged fires this watcher again while the flag is true, so this
                    // branch sets it false and the nested afterTextChanged returns at once instead
                    // of recursing.
                    shouldFormat = true;
                } else {
                    shouldFormat = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!shouldFormat) return;
                cursorPosition = editText.getSelectionEnd();
                // 清除所有空格
                for (int i = 0; i < buffer.length(); ) {
                    if (buffer.charAt(i) == ' ') {
                        buffer.deleteCharAt(i);
                    } else {
                        i++;
                    }
                }
                // The buffer grows with each insert, so the checks at 4, 9, 14 and 19 fall after
                // every four digits. For "123456789", a space goes in at 4 ("1234 56789"), then at
                // 9 ("1234 5678 9"), which gives curSpaceCount 2.
                int curSpaceCount = 0;
                for (int i = 0; i < buffer.length(); i++) {
                    // 在空格的位置插入空格
                    if (i == 4 || i == 9 || i == 14 || i == 19) {
                        buffer.insert(i, ' ');
                        curSpaceCount++;
                    }
                }
                // Moves the cursor past the spaces added by this edit. Example: typing a fifth
                // digit at the end raises the count from 0 to 1, so the cursor shifts one place
                // right.
                if (curSpaceCount > originalSpaceCount) {
                    cursorPosition += (curSpaceCount - originalSpaceCount);
                }
                chars = new char[buffer.length()];
                buffer.getChars(0, buffer.length(), chars, 0);
                String str = buffer.toString();
                // Clamps the cursor to 0..length so setSelection gets a valid index after spaces
                // are removed or the text shrinks.
                if (cursorPosition > str.length()) {
                    cursorPosition = str.length();
                } else if (cursorPosition < 0) {
                    cursorPosition = 0;
                }
                // Replaces the whole text, which triggers the watcher again. See the guard
                // described at onTextChanged.
                editText.setText(str);
                Selection.setSelection(editText.getText(), cursorPosition);
                shouldFormat = false;
            }
        };
        editText.addTextChangedListener(cardNumberWatcher);
    }

    /**
     * Maps a bank code to its icon. Any code not listed falls back to R.mipmap.axc. A null code
     * throws NullPointerException, because a switch on a String dereferences it.
     */
    public static int getBankIconRes(String bankCode) {
        int resId;
        switch (bankCode) {
            case "yl":
                resId = R.mipmap.yl;
                break;
            case "abchina":
                resId = R.mipmap.abchina;
                break;
            case "boc":
                resId = R.mipmap.boc;
                break;
            case "ccb":
                resId = R.mipmap.ccb;
                break;
            case "icbc":
                resId = R.mipmap.icbc;
                break;
            case "psbc":
                resId = R.mipmap.psbc;
                break;
            case "bankcomm":
                resId = R.mipmap.bankcomm;
                break;
            case "cmbchina":
                resId = R.mipmap.cmbchina;
                break;
            case "baotoub":
                resId = R.mipmap.baotoub;
                break;
            case "beijingb":
                resId = R.mipmap.beijingb;
                break;
            case "bohaib":
                resId = R.mipmap.bohaib;
                break;
            case "cebbank":
                resId = R.mipmap.cebbank;
                break;
            case "cib":
                resId = R.mipmap.cib;
                break;
            case "cmbc":
                resId = R.mipmap.cmbc;
                break;
            case "dalianb":
                resId = R.mipmap.dalianb;
                break;
            case "ecitic":
                resId = R.mipmap.ecitic;
                break;
            case "gaungfab":
                resId = R.mipmap.gaungfab;
                break;
            case "hangzhoub":
                resId = R.mipmap.hangzhoub;
                break;
            case "hengfengb":
                resId = R.mipmap.hengfengb;
                break;
            case "huaxiab":
                resId = R.mipmap.huaxiab;
                break;
            case "jiangsub":
                resId = R.mipmap.jiangsub;
                break;
            case "kunlunb":
                resId = R.mipmap.kunlunb;
                break;
            case "nanjingb":
                resId = R.mipmap.nanjingb;
                break;
            case "ningbob":
                resId = R.mipmap.ningbob;
                break;
            case "pinganb":
                resId = R.mipmap.pinganb;
                break;
            case "pufab":
                resId = R.mipmap.pufab;
                break;
            case "shanghaib":
                resId = R.mipmap.shanghaib;
                break;
            case "zheshangb":
                resId = R.mipmap.zheshangb;
                break;
            default:
                resId = R.mipmap.axc;
                break;
        }
        return resId;
    }

    /**
     * Reads versionName from this app's own package info. The checked NameNotFoundException is
     * left to the caller.
     */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
    }

    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
    }

    /**
     * Copies a raw resource to filePath, first creating the data directory from Constants if it is
     * absent. The streams are closed in nested finally blocks, output first, so both close even if
     * a read or write fails.
     */
    public static void copyRawResource(Context context, String filePath, int rawResourceId) {
        try {
            File dataDir = new File(Constants.getDataDir(context));
            if (!dataDir.exists()) {
                log("Mkdirs==" + dataDir.mkdirs());
            }
            File file = new File(filePath);
            // An existing file is never overwritten, so a changed raw resource does not replace an
            // older copy. Any exception is caught and printed.
            if (!file.exists()) {
                InputStream is = context.getResources().openRawResource(rawResourceId);
                try {
                    FileOutputStream fs = new FileOutputStream(filePath);
                    try {
                        // Copies in chunks of 7168 bytes until read returns a count of zero or
                        // less.
                        byte[] buffer = new byte[7168];
                        int count;
                        while ((count = is.read(buffer)) > 0) {
                            fs.write(buffer, 0, count);
                        }
                    } finally {
                        fs.close();
                    }
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when any running process has a name exactly equal to packageName. The log calls
     * are no-ops.
     */
    public static boolean isAppAlive(Context context, String packageName) {
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
            for (int i = 0; i < procInfos.size(); i++) {
                if (procInfos.get(i).processName.equals(packageName)) {
                    isAppRunning = true;
                    log(String.format("the %s is running, isAppAlive return true", packageName));
                    break;
                }
            }
        }
        if (!isAppRunning) {
            log(String.format("the %s is not running, isAppAlive return false", packageName));
        }
        return isAppRunning;
    }

    /**
     * All divider helpers go through buildDivider, which takes color and size as resource ids, not
     * resolved values.
     */
    public static com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration getLineDivider(Context context) {
        return buildDivider(context, R.color.clr_line, R.dimen.one);
    }

    public static com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration getDefaultDivider(Context context) {
        // Passes 0, which buildDivider turns into a transparent line of common_divider thickness,
        // so it gives spacing with no visible line.
        return getDividerWithColor(context, 0);
    }

    public static com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration getDividerWithColor(Context context, int color) {
        return buildDivider(context, color, R.dimen.common_divider);
    }

    public static com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration buildDivider(Context context, int color, int sizeResId) {
        return new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(context)
                .colorResId(color == 0 ? R.color.transparent : color)
                .sizeResId(sizeResId)
                .build();
    }

    public static com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration getWhiteDivider(Context context) {
        return buildDivider(context, R.color.white, R.dimen.fifteen);
    }

    /**
     * Every segment starts with '&', so the result is meant to be appended to a URL that already
     * has a query. The values are inserted without URL encoding.
     */
    public static String buildAuthQuery(AxcApplication app) {
        return "&source=app"
                + "&nonceStr=" + app.address
                + "&expire=" + app.avatar
                + "&digest=" + app.nickname
                + "&clientId=" + app.email
                + "&member_code=" + app.token;
    }

    /**
     * Updates the in-memory app fields first, so requests built right away use the new values. It
     * then persists them under the same keys the request maps use.
     */
    public static void saveAuthInfo(BaseModel baseModel) {
        final AxcApplication app = AxcApplication.getInstance();
        app.avatar = baseModel.mExpire;
        app.nickname = baseModel.mDigest;
        app.address = baseModel.mNonceStr;
        app.email = baseModel.mClientId;

        PreferenceUtils.put(app, "expire", baseModel.mExpire);
        PreferenceUtils.put(app, "digest", baseModel.mDigest);
        PreferenceUtils.put(app, "nonceStr", baseModel.mNonceStr);
        PreferenceUtils.put(app, "clientId", baseModel.mClientId);
    }

    public static void showServerError(BaseModel baseModel) {
        AxcApplication.showToast(baseModel.mError);
    }

    /**
     * Emits once after 100 ms. In the retry handlers that single emission is the signal to
     * resubscribe.
     */
    private static Publisher<?> delayRetry() {
        return Flowable.timer(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Only TokenExpiredException opens the login screen. Every error, that one included, comes
     * back as an error Publisher, which ends the retry chain.
     */
    private static Publisher<?> loginOrError(Context context, Object e) {
        if (e instanceof TokenExpiredException) {
            LoginActivity.start(context);
        }
        return Flowable.error((Throwable) e);
    }

    public static void setRefreshColor(SwipeRefreshLayout swipeRefreshLayout, AxcApplication app) {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(app, R.color.clr_progress));
    }

    // Logging is disabled; messages are discarded.
    public static void log(String log) {
    }

    /**
     * The intent has data but no action. Any failure, such as no activity able to handle the URI,
     * is caught and reported as false.
     */
    public static boolean openUri(Context context, String uri) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Trims surrounding whitespace before copying. A null clipboard service makes this a silent
     * no-op.
     */
    public static void copyToClipboard(String url, AxcApplication app) {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) return;
        ClipData clip = ClipData.newPlainText(null, url.trim());
        cm.setPrimaryClip(clip);
    }

    /**
     * Each view gets its own listener, which accepts only digits and x or X. TYPE_CLASS_PHONE sets
     * the soft keyboard layout.
     */
    public static void setIdCardKeyListener(EditText... views) {
        for (EditText editText : views) {
            NumberKeyListener keyListener = new NumberKeyListener() {
                @Override
                @android.support.annotation.NonNull
                protected char[] getAcceptedChars() {
                    return new char[]{'x', 'X', '1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_PHONE;
                }
            };
            editText.setKeyListener(keyListener);
        }
    }

    /**
     * Requires exactly 11 characters: a leading 1, one of the listed second characters, any digit,
     * then 8 more digits. 13812345678 matches, and a 10-digit number does not.
     */
    public static boolean isPhoneNumber(CharSequence phone) {
        String phone_rule = "^(1[3,4,5,7,8][0-9])\\d{8}$";
        Pattern p = Pattern.compile(phone_rule);
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * Checks only the length, 15 or 18, and not the characters.
     */
    public static boolean isIdCard(CharSequence id) {
        int length = id.length();
        return !TextUtils.isEmpty(id) && (length == 15 || length == 18);
    }

    /**
     * Counts characters with codes 1 to 126 as half a unit and everything else as one unit, then
     * rounds. "ab中" is 0.5+0.5+1 = 2, and "abc" is 1.5, which rounds to 2.
     */
    public static long getDisplayLength(CharSequence chars) {
        double result = 0;
        for (int i = 0; i < chars.length(); i++) {
            char charAt = chars.charAt(i);
            if (charAt > 0 && charAt < 127) result += 0.5;
            else result++;
        }
        return Math.round(result);
    }

    /**
     * Needs a view that is attached to a window, because its window token tells the input method
     * which window to hide the keyboard for.
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Toggles the keyboard rather than forcing it open, so calling this while the keyboard is
     * visible can hide it.
     */
    public static void showSoftInput(Context context) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Always the same file in internal storage, so each new image saved there replaces the
     * previous one.
     */
    public static File getOcrImageFile(Context context) {
        return new File(context.getFilesDir(), "ocr.jpg");
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // An empty or null url shows the loading image directly without calling Glide. Otherwise a
        // color placeholder shows during the load and the same loading image shows on error.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.loading);
        } else {
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .placeholder(R.color.clr_f5)
                    .error(R.mipmap.loading)
                    .centerCrop()
                    .dontAnimate()
                    .into(imageView);
        }
    }

    public static void deleteLocalFile(String imagePath) {
        // Skips empty paths and anything starting with "http", so remote URLs are never treated as
        // local files. The result of delete is ignored.
        if (TextUtils.isEmpty(imagePath) || imagePath.startsWith("http")) return;
        File file = new File(imagePath);
        if (file.exists()) file.delete();
    }

    /**
     * Shaped as a retryWhen handler. Each error is zipped with a count from 1 to 3, and emitting
     * from delayRetry causes a resubscription, so there are at most two retries.
     */
    @android.support.annotation.NonNull
    public static Function<Flowable<? extends Throwable>, Flowable<?>>
    retryWithAuth(final Context context, final Map<String, String> params) {
        return flowable -> flowable.zipWith(Flowable.range(1, 3), (throwable, retryCount) ->
                        new Pair<Throwable, Integer>(throwable, retryCount))
                .flatMap(p -> {
                    Throwable e = p.first;
                    if (e instanceof AccountKickedException && p.second < 3) {
                        // Refreshes the sign values in the caller's map in place. A request built
                        // from this same map on resubscription sends the updated values.
                        fillSignParams(params, AxcApplication.getInstance());
                        return delayRetry();
                    } else {
                        // Any other error, or a third AccountKickedException, goes to loginOrError,
                        // which returns it rather than retrying.
                        return loginOrError(context, e);
                    }
                });
    }

    /**
     * Same retry rule as retryWithAuth, but for multipart maps, and it rewrites member_code as
     * well as the sign keys.
     */
    @android.support.annotation.NonNull
    public static Function<Flowable<? extends Throwable>, Flowable<?>>
    retryWithAuthBody(final Context context, final Map<String, RequestBody> map) {
        return flowable -> flowable.zipWith(
                        Flowable.range(1, 3), (throwable, retryCount) ->
                        new Pair<Throwable, Integer>(throwable, retryCount))
                .flatMap(p -> {
                    Throwable e = p.first;
                    if (e instanceof AccountKickedException && p.second < 3) {
                        fillAuthBody(map, AxcApplication.getInstance());
                        return delayRetry();
                    } else {
                        return loginOrError(context, e);
                    }
                });
    }
}
