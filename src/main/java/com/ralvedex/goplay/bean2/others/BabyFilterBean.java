/*
 * Collects filter choices, a gender code and a list of SkillBean entries, and joins the skill keys
 * into one comma-separated string so they can be sent as a single value. Gender falls back to "3"
 * when unset or empty. Skills are added as given and removed by key, and both fields travel
 * through a Parcel after the BaseBean part.
 */
package com.ralvedex.goplay.bean2.others;

import android.os.Parcel;

import com.google.gson.Gson;
import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.bean2.response.SkillBean;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 女友筛选
 */
public class BabyFilterBean extends BaseBean {
    private String gender;

    /**
     * 技能，两个以上将全部以逗号拼接
     */
    private List<SkillBean> skillBeens;

    /**
     * Starts with an empty list so addSkill and getSkills work before any skill is added.
     */
    public BabyFilterBean() {
        this.skillBeens = new ArrayList<>();
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        // The "3" fallback applies only here; the field keeps its raw value, so toString and
        // writeToParcel still see null or empty.
        return EmptyUtils.isEmptyString(gender)?"3":gender;
    }

    public void addSkill(SkillBean skillBean) {
        skillBeens.add(skillBean);
    }

    public void removeSkill(SkillBean skillBean) {
        Iterator<SkillBean> it = skillBeens.iterator();
        while (it.hasNext()) {
            SkillBean item = it.next();
            // Removes only the first entry whose key equals the given skill's key, so later
            // duplicates stay. The break is needed because the list was changed outside the
            // iterator, and advancing it again would throw ConcurrentModificationException.
            if (skillBean.getKey().equals(item.getKey())) {
                skillBeens.remove(item);
                break;
            }
        }
    }

    public List<SkillBean> getSkillBeens() {
        return skillBeens;
    }

    @Override
    public String toString() {
        return "BabyFilterBean{" +
                "gender='" + gender + '\'' +
                ", skillBeens=" + new Gson().toJson(skillBeens) +
                '}';
    }

    /**
     * Joins keys with commas and no trailing comma: keys "a", "b", "c" give "a,b,c", one key gives
     * "a", and an empty list gives "".
     */
    public String getSkills() {
        String skills = "";
        if (EmptyUtils.isEmptyList(skillBeens))  return skills;
        final int skillsSize = skillBeens.size();
        if (skillsSize == 1) skills = skillBeens.get(0).getKey();
        else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < skillBeens.size(); i++) {
                if (i == skillsSize - 1) sb.append(skillBeens.get(i).getKey());
                else sb.append(skillBeens.get(i).getKey() + ",");
            }
            skills = sb.toString();
        }
        return skills;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.gender);
        dest.writeTypedList(this.skillBeens);
    }

    protected BabyFilterBean(Parcel in) {
        super(in);
        this.gender = in.readString();
        this.skillBeens = in.createTypedArrayList(SkillBean.CREATOR);
    }

    public static final Creator<BabyFilterBean> CREATOR = new Creator<BabyFilterBean>() {
        @Override
        public BabyFilterBean createFromParcel(Parcel source) {
            return new BabyFilterBean(source);
        }

        @Override
        public BabyFilterBean[] newArray(int size) {
            return new BabyFilterBean[size];
        }
    };
}
