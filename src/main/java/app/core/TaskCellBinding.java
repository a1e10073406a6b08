/*
 * Binds the ten views of one task row, found by id under the given root, to final fields. bind
 * checks each lookup in layout order and stops at the first null, so later views are not searched.
 * The constructor is public, so callers can also pass views they already hold.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import meow.world.hello.R;
import v.VDraweeView;

/** Views of R.layout.task_item_layout: one task row with its image, texts, progress, reward and status button. */
public final class TaskCellBinding implements BindingContract {
    /**
     * root is the view bind received, not a view found by id.
     */
    public final View root;
    public final VDraweeView taskImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final TextView rewardText;
    public final View statusButton;
    public final ImageView statusIcon;
    public final TextView statusText;

    public TaskCellBinding(View root, VDraweeView taskImage, TextView titleText, TextView subtitleText, ProgressBar progressBar, TextView progressText, TextView rewardText, View statusButton, ImageView statusIcon, TextView statusText) {
        this.root = root;
        this.taskImage = taskImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.rewardText = rewardText;
        this.statusButton = statusButton;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
    }

    /** Every view is required: the first one missing is named in the exception. */
    public static TaskCellBinding bind(View view) {
        // findViewById is generic here, so each assignment casts implicitly. A view of another
        // type under that id throws ClassCastException rather than being reported as missing.
        VDraweeView taskImage = view.findViewById(R.id.task_image);
        if (taskImage == null) {
            // getResourceName turns the id into its package:type/entry name for the message. It
            // throws Resources.NotFoundException for an id it cannot resolve.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.task_image));
        }
        // Each remaining view is checked the same way. A null means the layout lacks that id, and
        // the exception ends bind before any binding is made.
        TextView titleText = view.findViewById(R.id.title_text);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.title_text));
        }
        TextView subtitleText = view.findViewById(R.id.subtitle_text);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.subtitle_text));
        }
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_bar));
        }
        TextView progressText = view.findViewById(R.id.progress_text);
        if (progressText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_text));
        }
        TextView rewardText = view.findViewById(R.id.reward_text);
        if (rewardText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.reward_text));
        }
        // statusButton is kept as a plain View, so any view type under status_button is accepted.
        View statusButton = view.findViewById(R.id.status_button);
        if (statusButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.status_button));
        }
        ImageView statusIcon = view.findViewById(R.id.status_icon);
        if (statusIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.status_icon));
        }
        TextView statusText = view.findViewById(R.id.status_text);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.status_text));
        }
        // The root is stored as given; only the ten children were checked, and the (View) cast
        // changes nothing.
        return new TaskCellBinding((View) view, taskImage, titleText, subtitleText, progressBar, progressText, rewardText, statusButton, statusIcon, statusText);
    }
}
