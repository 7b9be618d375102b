/*
 * Shows one industry group as a title above a grid of industry names and turns a tap on a grid
 * cell into a result for the given activity. Each setData call builds a new adapter and click
 * listener, sets the title, then refills the adapter from the group's industry type list. The
 * click handler reads that same list by position, packs the picked name and item into an Intent,
 * sets RESULT_OK on the activity and finishes it.
 */
package me.tallaro.android.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.adapter.AdapterHolder;
import me.tallaro.android.base.adapter.QuickAdapter;
import me.tallaro.android.base.entity.GetIndustryTypesDTO;
import me.tallaro.android.base.entity.GetIndustryTypesEntity;
import me.tallaro.android.base.widget.MyGridView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;

public class ItemIndustryCompt extends AutoLinearLayout {


    /**
     * Extra keys under which the click handler stores the picked industry name and the picked item
     * in the result Intent.
     */
    public static final String INDUSTRY = "industry";
    public static final String INDUSTRY_ENTITY = "industry_entity";


    TextView title;
    MyGridView gridView;
    private Context mcContext;

    private QuickAdapter<GetIndustryTypesEntity> adapter;

    public ItemIndustryCompt(Context context) {
        this(context, null);
    }

    public ItemIndustryCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept so that setData can build the adapter with the context this view was created with.
        this.mcContext = context;
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_selected_industry_mode_item,this);

        title= (TextView) findViewById(R.id.tv_industry_title);
        gridView= (MyGridView) findViewById(R.id.gv_industry);
    }

    public void setData(final GetIndustryTypesDTO entity, final Activity activity) {
        // A null group leaves the title, adapter and click handling exactly as they were.
        if(entity!=null){

            adapter= new QuickAdapter<GetIndustryTypesEntity>(mcContext, R.layout.view_gv_item_industry) {
                @Override
                protected void convert(AdapterHolder holder, GetIndustryTypesEntity entity) {
                    if(entity.getIndustryName()!=null){
                        holder.setText(R.id.industry_text,entity.getIndustryName());
                    }

                }
            };
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent =new Intent();
                    // Positions index the same list handed to addAll below, so cell N maps to
                    // getIndustryTypes().get(N).
                    intent.putExtra(INDUSTRY,entity.getIndustryTypes().get(position).getIndustryName());
                    // The cast needs the list element to implement Parcelable; otherwise the tap
                    // throws ClassCastException instead of returning a result.
                    intent.putExtra(INDUSTRY_ENTITY,(Parcelable) entity.getIndustryTypes().get(position));
                    activity.setResult(Activity.RESULT_OK,intent);
                    activity.finish();
                }
            });

            title.setText(entity.getName());
            // Clearing first keeps a fresh adapter holding only this group's types.
            adapter.clear();
            adapter.addAll(entity.getIndustryTypes());

        }



    }
}
