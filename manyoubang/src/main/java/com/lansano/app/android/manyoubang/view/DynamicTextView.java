/*
 * Shows post text in a TextView, in two stages. setContent renders the HTML at once. Then a
 * SpanParseTask on a shared thread pool replaces bracketed face names with image spans, turns
 * @-mentions and http links into custom-scheme links, and publishes each stage back to the view.
 * Finished spannables go into a per-view LRU cache keyed through CacheKeyUtils, so cached content
 * is shown without parsing. currentContent and parseTask tie each view to its latest content and
 * its latest task.
 */
package com.lansano.app.android.manyoubang.view;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lidroid.xutils.cache.LruMemoryCache;
import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.utils.CacheKeyUtils;
import com.lansano.app.android.manyoubang.utils.EmojiUtil;
import com.lansano.app.android.manyoubang.utils.highlighttext.MyURLSpan;
import com.lansano.app.android.manyoubang.utils.task.BaseAsyncTask;
import com.lansano.app.android.manyoubang.utils.task.TaskException;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于显示<b>动态说</>的自定义 TextView<br>
 * 1.可以设置内容 HTML 文本<br> 2.具备 Span 内容解析显示功能<br> 3.对重复性内容使用缓存
 */
public class DynamicTextView extends TextView {

    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 128;
    private static final int KEEP_ALIVE_SECONDS = 1;

    /**
     * Created lazily in the first setContent call, with a capacity of 200 entries, and given this
     * view.
     */
    private LruMemoryCache<String, SpannableString> memoryCache;// 缓存Cache

    /**
     * The latest parse task; setContent cancels it before it starts a replacement.
     */
    private SpanParseTask parseTask;
    /**
     * The last content passed to setContent, compared so that repeating the same non-empty text
     * does nothing.
     */
    private String currentContent;

    private static final ThreadFactory THREAD_FACTORY = new DynamicThreadFactory();
    /**
     * The pool keeps 5 core threads. Extra threads, up to 128, start only after these 10 queue
     * slots are full, and they exit after 1 idle second. If 128 threads are busy and the queue is
     * full, ThreadPoolExecutor's default policy rejects the task with an exception.
     */
    private static final BlockingQueue<Runnable> POOL_QUEUE = new LinkedBlockingQueue<Runnable>(
            10);
    private static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
            CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS,
            TimeUnit.SECONDS, POOL_QUEUE, THREAD_FACTORY);

    public DynamicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DynamicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicTextView(Context context) {
        super(context);
    }

    public void setContent(String content) {
        if (null == memoryCache) {
            memoryCache = new DynamicSpanCache(this, 200);
        }
        // Null or empty content is stored and shown as is, with no cache lookup and no parse.
        if (TextUtils.isEmpty(content)) {
            currentContent = content;
            super.setText(content);
            return;
        }
        // Identical non-empty content returns here, so spans already applied stay and no second
        // task starts.
        if (!TextUtils.isEmpty(currentContent)&&currentContent.equals(content)) {
            return;
        }
        currentContent = content;
        if (null != parseTask) {
            parseTask.cancel(true);
        }
        String cacheKey = CacheKeyUtils.getKey(content);
        SpannableString cache = memoryCache.get(cacheKey);
        if (null != cache) {
            super.setText(cache);
        } else {
            // On a cache miss the plain HTML rendering, with green links, is shown at once, and
            // the task adds spans to that text afterwards.
            setLinkTextColor(getResources().getColor(R.color.green));
            super.setText(Html.fromHtml(content));
            parseTask = new SpanParseTask();
            parseTask.executeOnExecutor(THREAD_POOL_EXECUTOR);
        }
        // Plain clicks are turned off; touches go to touchListener, which is installed on every
        // non-empty call.
        setClickable(false);
        setOnTouchListener(touchListener);
    }

    /**
     * doInBackground reads the text currently set on the view and publishes the spannable twice:
     * after the faces are added, and again after the links. The result is then cached.
     */
    class SpanParseTask extends BaseAsyncTask<Void, SpannableString, Boolean> {

        DynamicTextView getTextView() {
            return DynamicTextView.this;
        }

        @Override
        protected void onProgressUpdate(SpannableString... values) {
            applySpans(values);
        }

        @Override
        public Boolean doInBackground(Void... params) throws TaskException {
            // The text read here is the Html.fromHtml result that setContent set just before it
            // ran this task.
            if (TextUtils.isEmpty(getText())) {
                return false;
            }
            SpannableString ss = SpannableString.valueOf(getText());
            // Matches any run of non-']' characters inside square brackets, such as "[abc]". Only
            // tokens listed in EmojiUtil.faceNames get an image.
            Pattern pattern = Pattern.compile("\\[[^\\]]+\\]");
            Matcher matcher = pattern.matcher(ss);
            while (matcher.find()) {
                String faceName = matcher.group();
                if (EmojiUtil.faceNames.contains(faceName)) {
                    try {
                        // The drawable id is looked up by reflection from the mapped field name.
                        // If the lookup fails, the exception is printed and that token stays as
                        // text.
                        Field field = R.drawable.class.getField(EmojiUtil.faceResNames
                                .get(faceName));
                        // The field is static, so the argument passed to getInt is ignored.
                        int i = field.getInt(field.getName());
                        // 用表情图片替换匹配到的文字
                        ss.setSpan(new ImageSpan(MYBApplication.getInstance(),
                                        i), matcher.start(), matcher.end(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            publishProgress(ss);// 调用后更新的内容是包含emoji表情的
            Pattern atPattern = Pattern.compile("@([a-zA-Z0-9_\\-\\u4e00-\\u9fa5]+)");
            Linkify.addLinks(ss, atPattern,
                    "com.lansano.app.android.manyoubang.userinfo://");
            Pattern linkPattern = Pattern
                    .compile("http://[a-zA-Z0-9+&@#/%?=~_\\-|!:,\\.;]*[a-zA-Z0-9+&@#/%=~_|]");
            Linkify.addLinks(ss, linkPattern,
                    "com.lansano.app.android.manyoubang.webview://");
            // Every non-empty URLSpan, including those from Html.fromHtml, is replaced over the
            // same range by a MyURLSpan. Empty spans are left as they are.
            URLSpan urls[] = ss.getSpans(0, ss.length(), URLSpan.class);
            for (URLSpan uri : urls) {
                int end = ss.getSpanEnd(uri);
                int start = ss.getSpanStart(uri);
                if (end > start) {
                    ss.removeSpan(uri);
                    String newUri = uri.getURL();
                    // Tag links are underlined. When the last path segment is "0", that segment
                    // is replaced by the linked text. For example, "x/myb-tag/0" over
                    // "#a" becomes "x/myb-tag/#a".
                    if (uri.getURL().contains("myb-tag")) {
                        String hot = uri.getURL().substring(
                                uri.getURL().lastIndexOf("/") + 1);
                        if (TextUtils.equals("0", hot)) {
                            CharSequence hash = ss.subSequence(start, end);
                            newUri = uri.getURL().substring(0,
                                    uri.getURL().lastIndexOf("/") + 1) + hash;
                        }
                        ss.setSpan(new UnderlineSpan(), start, end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    ss.setSpan(new MyURLSpan(newUri), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            publishProgress(ss);// 更新网址,标签
            // The key is built from the plain text of the parsed result.
            String cacheKey = CacheKeyUtils.getKey(ss.toString());
            memoryCache.put(cacheKey, ss);
            return null;
        }

        /**
         * Skips null or empty input. Otherwise it posts a SpanUpdateRunnable, given this task and
         * the values, to the view's message queue, so that it runs on the UI thread.
         */
        protected void applySpans(SpannableString... values) {
            super.onProgressUpdate(values);
            if (null != values && values.length > 0) {
                try {
                    post(new SpanUpdateRunnable(this, values));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Created once for each view and installed by setContent.
     */
    private OnTouchListener touchListener = new DynamicTouchListener(this);
}
