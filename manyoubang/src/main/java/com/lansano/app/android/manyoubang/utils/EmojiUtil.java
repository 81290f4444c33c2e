/*
 * Holds the emoji faces in three tables indexed alike: faceNames for the typed text, emojiResIds
 * for the drawables, and faceResNames mapping each name to its drawable's resource name.
 * getPageCount and createPageView split the faces into pages of PAGE_SIZE. Each page is a
 * seven-column grid of images, and a tap inserts the matching face name at the cursor of the given
 * EditText.
 */
package com.lansano.app.android.manyoubang.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.view.ViewGroup;

import com.lansano.app.android.manyoubang.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The emoji faces: their names as typed ("[微笑]"), their pictures, and the pages of the emoji
 * keyboard (a tapped face is typed into the edit text).
 */
public class EmojiUtil {
    private static final int PAGE_SIZE = 20;
    /**
     * The order here must match emojiResIds and the res array in the static block, because a
     * face's index picks its picture.
     */
    public static final List<String> faceNames = Arrays.asList("[微笑]", "[大笑]", "[难过]", "[加油]");
    public static final List<Integer> emojiResIds = Arrays.asList(R.drawable.emoji_smile, R.drawable.emoji_laugh,
            R.drawable.emoji_sad, R.drawable.emoji_cheer);
    public static final Map<String, String> faceResNames = new HashMap<>();

    static {
        String[] res = {"emoji_smile", "emoji_laugh", "emoji_sad", "emoji_cheer"};
        for (int i = 0; i < res.length; i++) faceResNames.put(faceNames.get(i), res[i]);
    }

    /**
     * Ceiling division: 4 faces give 1 page, 20 give 1, 21 give 2 and 0 give 0.
     */
    public static int getPageCount(int count) {
        return (count + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    public static View createPageView(final Context context, int page, final EditText editText) {
        final int from = page * PAGE_SIZE;
        // page must be below getPageCount(emojiResIds.size()), since subList throws once from
        // passes the end; page 0 with the 4 faces takes all of them.
        final List<Integer> ids = new ArrayList<>(emojiResIds.subList(from, Math.min(from + PAGE_SIZE, emojiResIds.size())));
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        // Layout resource 0 is passed because getView inflates chat_face_item itself.
        grid.setAdapter(new ArrayAdapter<Integer>(context, 0, ids) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = (ImageView) (convertView != null ? convertView
                        : LayoutInflater.from(context).inflate(R.layout.chat_face_item, parent, false));
                image.setImageResource(ids.get(position));
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // from + position turns the grid position back into the face's overall index; e.g.
                // the third face on page 1 is index 22.
                editText.getText().insert(editText.getSelectionStart(), faceNames.get(from + position));
            }
        });
        return grid;
    }
}
