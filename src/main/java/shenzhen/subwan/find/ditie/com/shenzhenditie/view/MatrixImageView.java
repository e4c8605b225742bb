/*
 * Adds nothing to ImageView; without an AttributeSet constructor it can only be built in code.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * 公告正文里的图片
 */
public class MatrixImageView extends ImageView {

	public MatrixImageView(Context context) {
		super(context);
	}
}
