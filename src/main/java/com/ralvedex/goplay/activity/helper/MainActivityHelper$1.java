/*
 * Click handler for one nightclub entry, which opens a detail screen chosen from the club's
 * fields. If isopen is not "1", the click only shows a toast. Open clubs with contract type 2 or 3
 * go through ClubShowIntent. Other open clubs get an activity picked by nightclubtype, started
 * through the helper's activity with the club as the "Nightclublist" extra.
 */
package com.ralvedex.goplay.activity.helper;

import android.content.Intent;
import android.view.View;

import com.ralvedex.goplay.activity.ClubDetailsWebViewActivity;
import com.ralvedex.goplay.activity.KtvActivity;
import com.ralvedex.goplay.bean.Nightclublist;
import com.ralvedex.goplay.intent.ClubShowIntent;
import com.ralvedex.goplay.utils.ToastUtils;

class MainActivityHelper$1
  implements View.OnClickListener
{
  private ClubShowIntent clubShowIntent;
  final MainActivityHelper helper;
  final Nightclublist nightclub;
  /**
   * Created once and reused on every click, so each click overwrites the same extra and target
   * class.
   */
  Intent intent;

  MainActivityHelper$1(MainActivityHelper paramMainActivityHelper, Nightclublist paramNightclublist)
  {
    this.helper = paramMainActivityHelper;
    this.nightclub = paramNightclublist;
    this.intent = new Intent();
  }

  @Override
  public void onClick(View paramView)
  {
    if ("1".equals(this.nightclub.getIsopen()))
    {
      this.intent.putExtra("Nightclublist", this.nightclub);
      if ((this.nightclub.getContracttype() != 2) && (this.nightclub.getContracttype() != 3))
      {
        // Types "1" and "4" open ClubDetailsWebViewActivity and types "2" and "3" open
        // KtvActivity. Any other type returns without starting anything.
        switch (this.nightclub.getNightclubtype())
        {
        case "1":
          this.intent.setClass(this.helper.context, ClubDetailsWebViewActivity.class);
          break;
        case "2":
          this.intent.setClass(this.helper.context, KtvActivity.class);
          break;
        case "3":
          this.intent.setClass(this.helper.context, KtvActivity.class);
          break;
        case "4":
          this.intent.setClass(this.helper.context, ClubDetailsWebViewActivity.class);
          break;
        default:
          return;
        }
        this.helper.activity.startActivity(this.intent);
      }
      else
      {
        // Built on the first contract-type 2 or 3 click and kept for later clicks.
        if (this.clubShowIntent == null)
        {
          this.clubShowIntent = new ClubShowIntent();
        }
        this.clubShowIntent.putNightclublist(this.nightclub);
        this.clubShowIntent.startClubDetails(this.helper.activity);
      }
    }
    else
    {
      ToastUtils.showToast("商家暂不营业");
    }
  }
}
