/*
 * Click handler for one entry of a special-offer list, holding the list and the item's position
 * from when it was created. On click it starts SpecialRoomActivity when the item's goodstype is
 * "0" and GoodDetailsActivity otherwise. Both paths pass the item as the "Specialist" extra.
 */
package com.ralvedex.goplay.activity.helper;

import android.content.Intent;
import android.view.View;

import com.ralvedex.goplay.activity.GoodDetailsActivity;
import com.ralvedex.goplay.activity.SpecialRoomActivity;
import com.ralvedex.goplay.bean.Specialist;

import java.io.Serializable;
import java.util.List;

class MainActivityHelper$2
  implements View.OnClickListener
{
  final MainActivityHelper helper;
  final List specialists;
  final int position;
  private Intent intent;

  MainActivityHelper$2(MainActivityHelper paramMainActivityHelper, List paramList, int paramInt)
  {
    this.helper = paramMainActivityHelper;
    this.specialists = paramList;
    this.position = paramInt;
    this.intent = new Intent();
  }

  @Override
  public void onClick(View paramView)
  {
    // The list is read at click time, so if the list changes after creation, the click uses
    // whatever item now sits at the stored position.
    if (((Specialist)this.specialists.get(this.position)).getGoodstype().equals("0"))
    {
      this.intent.putExtra("Specialist", (Serializable)this.specialists.get(this.position));
      this.intent.setClass(this.helper.context, SpecialRoomActivity.class);
      this.helper.activity.startActivity(this.intent);
      return;
    }
    this.intent.putExtra("Specialist", (Serializable)this.specialists.get(this.position));
    this.intent.setClass(this.helper.context, GoodDetailsActivity.class);
    this.helper.activity.startActivity(this.intent);
  }
}
