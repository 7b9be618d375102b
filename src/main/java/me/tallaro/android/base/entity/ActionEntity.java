/*
 * Holds one menu action: an icon resource id, a label, a visibility flag that defaults to true,
 * and either an int type such as the TYPE_ constants or a string type. The shorter constructors
 * pass show as true.
 */
package me.tallaro.android.base.entity;

public class ActionEntity {

    /**
     * The TYPE_ values are distinct even numbers from 2 to 26, so types can be told apart by
     * simple equality.
     */
    public static final int TYPE_EDIT = 2;//编辑
    public static final int TYPE_SHARE = 4;//分享
    public static final int TYPE_BLOCK = 6;//屏蔽
    public static final int TYPE_COMPLAIN = 8;//投诉
    public static final int TYPE_FOCUS = 10;//关注
    public static final int TYPE_COLLECT = 12;//收藏
    public static final int TYPE_PROFILE = 14;//档案
    public static final int TYPE_COMMON = 16;//常用
    public static final int TYPE_STORAGE = 18;//收藏
    public static final int TYPE_UNFOCUS = 20;//取消关注
    public static final int TYPE_ADD = 22;//添加
    public static final int TYPE_DELETE = 24;//删除
    public static final int TYPE_SETTING = 26;//设置


    private int icon;
    private String text;
    private int type;
    private String strType;
    /**
     * Only the constructors that take show can set this to false. All the others leave it true.
     */
    private boolean show = true;//默认有
    public ActionEntity() {
    }

    public ActionEntity(int icon, String text) {
        this(icon, text, true);
    }

    public ActionEntity(int icon, String text,boolean show) {
        this.icon = icon;
        this.text = text;
        this.show = show;
    }

    public ActionEntity(int icon, String text,boolean show, int type) {
        this.icon = icon;
        this.text = text;
        this.show = show;
        this.type = type;
    }
    /**
     * Only text and strType are set here. The icon and the int type stay 0.
     */
    public ActionEntity(String text, String strType) {
        this.text = text;
        this.strType = strType;
    }

    public ActionEntity(int icon, String text, int type) {
        this(icon, text, true, type);
    }
    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getStrType() {
        return strType;
    }

    /**
     * The argument type picks the field: setType(5) sets type, while setType("5") sets strType.
     */
    public void setType(String type) {
        this.strType = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
