package flc.ast.activity;

/**
 * Lists the device's videos in a grid; a tap opens PreviewVideoActivity.
 */
public class VideoActivity extends PictureActivity {

    public VideoActivity() {
        mediaType = 2;
    }
}
