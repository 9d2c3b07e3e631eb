/*
 * Lists the photos held in MasterActivity's shared imagePaths list, so the adapter keeps no data
 * of its own and its count and rows follow that list directly. Each row's close button opens a
 * popup menu. Delete removes the path and its file, then rebuilds MasterActivity's slider from the
 * remaining paths. Edit opens PhotoEditActivity for that position and stops MasterActivity's
 * session. Any other code that changes imagePaths must call notifyDataSetChanged to keep the list
 * in step.
 */
package com.melneria.photo.video.maker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import java.io.File;

public class ImageListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    public ImageListAdapter(Context c) {
        context = c;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public Uri toFileUri(String url) {
        try {
            return Uri.parse("file://" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void showPopupMenu(View view, final int position) {
        PopupMenu popup = new PopupMenu(context, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.delete_option) {
                    // Deletion is refused while only one image is left, so this menu can never
                    // empty the list.
                    if(MasterActivity.getInstance().imagePaths.size() > 1){
                        // remove returns the removed path, which is then deleted from disk; the
                        // rows after it shift down by one.
                        new File(MasterActivity.getInstance().imagePaths.remove(position)).delete();
                        // The slider is cleared and refilled from the updated list so that its
                        // slides match the remaining paths.
                        MasterActivity.getInstance().slider.removeAllSliders();
                        MasterActivity.getInstance().slider.destroyDrawingCache();
                        for (String path : MasterActivity.getInstance().imagePaths) {
                            MasterActivity.getInstance().currentSlide = new DefaultSliderView(context);
                            MasterActivity.getInstance().currentSlide.image("file://" + path);
                            MasterActivity.getInstance().slider.addSlider(MasterActivity.getInstance().currentSlide);
                        }
                        notifyDataSetChanged();
                    }
                } else if (item.getItemId() == R.id.edit_option) {
                    // The editor receives only an index into imagePaths, not the path itself.
                    Intent intent = new Intent(context, PhotoEditActivity.class);
                    intent.putExtra("Position", position);
                    context.startActivity(intent);
                    MasterActivity.getInstance().stopSession();
                }
                // Returning true marks every menu click as handled.
                return true;
            }
        });

        popup.show();
    }

    public int getCount() {
        return MasterActivity.getInstance().imagePaths.size();
    }

    public Object getItem(int position) {
        return MasterActivity.getInstance().imagePaths.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    static class ImageRowHolder {
        ImageView imageView;
        ImageButton closeButton;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageRowHolder holder;
        if (convertView == null) {
            holder = new ImageRowHolder();
            convertView = inflater.inflate(R.layout.image_row, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image1);
            holder.closeButton = (ImageButton) convertView.findViewById(R.id.btn_close);
            convertView.setTag(holder);
        } else {
            holder = (ImageRowHolder) convertView.getTag();
        }
        // The listener is set on every bind, not only when the row is created, because a recycled
        // row must open the menu for its new position.
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupMenu(view, position);
            }
        });
        holder.imageView.setImageURI(Uri.parse(toFileUri(MasterActivity.getInstance().imagePaths.get(position)).toString()));
        return convertView;
    }
}
