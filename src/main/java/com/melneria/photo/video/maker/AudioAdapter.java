/*
 * Shows a fixed list of five audio track names in a RecyclerView, each row with the same icon. The
 * row count comes from audioNames. onCreateViewHolder inflates audio_row into an AudioHolder that
 * looks up its two views once, and onBindViewHolder fills in the label for the row's position.
 */
package com.melneria.photo.video.maker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class AudioAdapter extends RecyclerView.Adapter {
    TextView selectedLabel = null;
    String[] audioNames = {"Aurora", "Chris", "Darling", "Dream", "The blue"};
    private Context context;
    private LayoutInflater inflater;

    public AudioAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return audioNames.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAudioHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createAudioHolder is the only holder factory this adapter uses.
        bindAudio((AudioHolder) holder, position);
    }

    public void bindAudio(AudioHolder holder, final int position) {
        holder.nameLabel.setText(audioNames[position]);
        // Decodes the same mipmap into a new bitmap on every bind, so the decode repeats each time
        // a row scrolls into view.
        holder.icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.btn_audio));
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    public AudioHolder createAudioHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.audio_row, parent, false);
        return new AudioHolder(view);
    }

    /**
     * Holds the icon and track-name views of one audio_row, found once when the row is inflated.
     */
    class AudioHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameLabel;

        public AudioHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.musicIconView);
            nameLabel = (TextView) itemView.findViewById(R.id.audioName);
        }
    }
}
