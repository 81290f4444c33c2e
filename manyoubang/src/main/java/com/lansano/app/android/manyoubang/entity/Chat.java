package com.lansano.app.android.manyoubang.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chat message. It is a row of the local MYB.db (id is the auto key; rooms are read by roomid)
 * and, serialised with Gson, the packet sent on the chat socket. The picture viewer takes a room's
 * pictures as parcels.
 */
public class Chat implements Parcelable {

    public int id;
    /**
     * login, normalmsg, closemsg or sysmsg.
     */
    public String type;
    /**
     * 1 text, 2 picture, 3 and 4 a shared cure or drug, 5 a user's card, 7 and 8 typed messages,
     * 9 a room event.
     */
    public String msgtype;
    public String roomid;
    public String userid;
    public String username;
    public String face;
    public String content;
    public String addtime;
    public String objectid;
    public String picaddr;
    public int pic_bwidth;
    public int pic_bheight;
    public int pic_swidth;
    public int pic_sheight;
    /**
     * "1" when the row shows its time above it.
     */
    public String isShowTime;
    public String devtype;
    public String version;
    public String pwd;
    public String ak;

    public static final Creator<Chat> CREATOR = new Creator<Chat>() {
        @Override
        public Chat createFromParcel(Parcel in) {
            Chat chat = new Chat();
            chat.id = in.readInt();
            String[] texts = in.createStringArray();
            chat.type = texts[0];
            chat.msgtype = texts[1];
            chat.roomid = texts[2];
            chat.userid = texts[3];
            chat.username = texts[4];
            chat.face = texts[5];
            chat.content = texts[6];
            chat.addtime = texts[7];
            chat.objectid = texts[8];
            chat.picaddr = texts[9];
            chat.isShowTime = texts[10];
            chat.devtype = texts[11];
            chat.version = texts[12];
            chat.pwd = texts[13];
            chat.ak = texts[14];
            int[] sizes = in.createIntArray();
            chat.pic_bwidth = sizes[0];
            chat.pic_bheight = sizes[1];
            chat.pic_swidth = sizes[2];
            chat.pic_sheight = sizes[3];
            return chat;
        }

        @Override
        public Chat[] newArray(int size) {
            return new Chat[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeStringArray(new String[]{type, msgtype, roomid, userid, username, face, content, addtime, objectid, picaddr, isShowTime, devtype, version, pwd, ak});
        out.writeIntArray(new int[]{pic_bwidth, pic_bheight, pic_swidth, pic_sheight});
    }
}
