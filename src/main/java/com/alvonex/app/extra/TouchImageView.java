package com.alvonex.app.extra;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * điều khiển ảnh.
 * 
 */
public class TouchImageView extends ImageView {

	/**
	 * One matrix is shared by drag, zoom and clamping, and every change is pushed to the view
	 * through setImageMatrix.
	 */
	Matrix imageMatrix;
	
	// 3 trạng thái của trường hợp chạm: NONE, TOUCH, TOUCH_ZOOM
	int touchMode = NONE;
	static final int NONE = 0;
	static final int TOUCH = 1;
	static final int TOUCH_ZOOM = 2;

	//Tọa độ chạm lần trước và tọa độ bắt đầu chạm
	PointF lastTouch = new PointF();
	PointF startTouch = new PointF();
	
	//Scale Detector
	ScaleGestureDetector scaleDetector;
	
	//Kích thước của view
	int viewWidth, viewHeight;

	//Ngưỡng di chuyển (pixel) để coi là click
	static final int CLICK = 3;
	//Xem kích thước từ phép đo lần trước
	int prevViewWidth, prevViewHeight;

	//Mảng lưu trữ giá trị ma trận
	float[] matrixValues;
	
	//biến lưu trữ giá trị gần cuối về tỷ lệ phóng to
	float prevScale = 1f;

	//biến thu phóng tối thiểu và tối đa
	float minScale = 1f;
	/**
	 * setMaxZoom can change this. During a pinch, prevScale is clamped to the range minScale to
	 * maxScale.
	 */
	float maxScale = 3f;

	/**
	 * Size of the fitted image at scale 1, set when the image is first centred. Multiply by
	 * prevScale to get the current on-screen size.
	 */
	protected float contentWidth, contentHeight;

	//Chứa ngữ cảnh từ các hoạt động
	Context context;

	public TouchImageView(Context context) {
		super(context);
		sharedConstructing(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		sharedConstructing(context);
	}

	private void sharedConstructing(Context context) {
		// Clickable so that a short tap detected in ACTION_UP can be delivered through
		// performClick.
		super.setClickable(true); //Thiết lập TouchImageView
		// Lấy bối cảnh từ hàm tạo và thiết lập ngữ cảnh
		this.context = context;
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleListener());
		imageMatrix = new Matrix();
		matrixValues = new float[9];
		
		//Thiết lập ảnh dựa trên ma trận
		setImageMatrix(imageMatrix);
		setScaleType(ScaleType.MATRIX);
		
		setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The scale detector sees every event first, so onScaleBegin can switch to
				// TOUCH_ZOOM and keep the drag branch from running.
				scaleDetector.onTouchEvent(event);
				//Lấy tọa độ x và y của nhấp chuột không phải là các giá trị ma trận
				PointF current = new PointF(event.getX(), event.getY());
				
				switch (event
						.getAction()) {

				//khi chạm vào
				case MotionEvent.ACTION_DOWN:
					//thiết lập lastTouch và startTouch tới tọa độ hiện tại
					lastTouch.set(current);
					startTouch.set(lastTouch);
					// Dragging only happens in TOUCH mode. After a pinch or a lifted finger,
					// panning waits for the next ACTION_DOWN.
					touchMode = TOUCH;
					break;

				//khi di chuyển
				case MotionEvent.ACTION_MOVE:
					
					// chỉ thực hiện dịch chuyển trong touch mode
					if (touchMode == TOUCH) {
						// Deltas are measured from the previous event, not from the start, so each
						// move adds only the new distance.
						float deltaX = current.x - lastTouch.x;
						float deltaY = current.y - lastTouch.y;
						
						//chỉ cho kéo khi ảnh lớn hơn view
						float fixTransX = computeDragTranslation(deltaX,
								viewWidth, contentWidth * prevScale);
						float fixTransY = computeDragTranslation(deltaY,
								viewHeight, contentHeight * prevScale);
						
						//truyền hình ảnh với giá trị x và y mới
						imageMatrix.postTranslate(fixTransX, fixTransY);
						
						//fix translation để không cho phép ảnh ra khỏi phạm vi
						fixTranslation();
						
						// gán lastTouchX & Y thành giá trị mới
						lastTouch.set(current.x, current.y);
					}
					break;

				//Khi cử động của chúng tôi kết thúc
				case MotionEvent.ACTION_UP:
					//thiết lập lại chế độ của chúng tôi về không có chạm
					touchMode = NONE;
					//So sánh vị trí bắt đầu và hiện tại để tìm ra liệu có phải là CLICK hay TOUCH
					int xDiff = (int) Math.abs(current.x - startTouch.x);
					int yDiff = (int) Math.abs(current.y - startTouch.y);
					// Distances are truncated to ints, so a release 2.9 px from the start still
					// counts as a click and 3 px does not.
					if (xDiff < CLICK && yDiff < CLICK)
						TouchImageView.this.performClick();
				
					break;

				// khi nhấc một ngón tay trong chế độ đa chạm
				case MotionEvent.ACTION_POINTER_UP:
					touchMode = NONE;
					break;
				}
				//thiết lập ma trận của bạn được điều chỉnh
				setImageMatrix(imageMatrix);
				
				invalidate();
				return true;
			}

		});
	}

//Trả về khoảng kéo, hoặc 0 nếu nội dung không lớn hơn view
	float computeDragTranslation(float deltaX, float viewSize,
			float contentSize) {
		// Content no larger than the view cannot be panned along that axis.
		if (contentSize <= viewSize) {
			return 0;
		}
		return deltaX;
	}

	/*
	 * fix Translation: cho phép ảnh nằm trong phạm vi, cả rộng và cao
	 */
	void fixTranslation() {
		// Reads the current translation and shifts it back into range after a drag, zoom or
		// measure.
		imageMatrix.getValues(matrixValues);
		float transX = matrixValues[Matrix.MTRANS_X];
		float transY = matrixValues[Matrix.MTRANS_Y];

		float fixTransX = computeFixedDelta(transX, viewWidth, contentWidth
				* prevScale);
		float fixTransY = computeFixedDelta(transY, viewHeight, contentHeight
				* prevScale);

		if (fixTransX != 0 || fixTransY != 0)
			imageMatrix.postTranslate(fixTransX, fixTransY);
	}

	/**
	 * Returns the shift that brings transX back into range, or 0 if it is already inside. Smaller
	 * content may sit anywhere within the view, while larger content must cover it. Example: view
	 * 1000, content 1500 gives the range -500 to 0, so transX 40 returns -40.
	 */
	float computeFixedDelta(float transX, float viewSize, float contentSize) {
		float minTrans, maxTrans;

		if (contentSize <= viewSize) {
			minTrans = 0;
			maxTrans = viewSize - contentSize;

		} else {
			minTrans = viewSize - contentSize;
			maxTrans = 0;
		}

		if (transX < minTrans)
			return -transX + minTrans;
		if (transX > maxTrans)
			return -transX + maxTrans;
		return 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		
		//Bỏ qua nếu kích thước bằng 0 hoặc giống lần đo trước
		if (prevViewWidth == viewWidth && prevViewHeight == viewHeight
				|| viewWidth == 0 || viewHeight == 0)
			return;
		prevViewHeight = viewHeight;
		prevViewWidth = viewWidth;
		// Centring happens only while the scale is still 1. A re-measure after zooming keeps the
		// user's pan and zoom and only clamps them.
		if (prevScale == 1) {
			//Phân phổ đầu tiên chúng tôi cần căn giữa hình ảnh
			//lấy drawable ảnh hiện tại 
			Drawable drawble = getDrawable();
			// With no drawable, or a zero intrinsic size, there is nothing to fit, and this avoids
			// dividing by zero.
			if (drawble == null || drawble.getIntrinsicWidth() == 0
					|| drawble.getIntrinsicHeight() == 0)
				return;
			
			//lấy kích thước của ảnh
			int bmWidth = drawble.getIntrinsicWidth();
			int bmHeight = drawble.getIntrinsicHeight();

			Log.d("bmSize", "bmWidth: " + bmWidth + " bmHeight : " + bmHeight);

			float scaleX = (float) viewWidth / bmWidth;
			float scaleY = (float) viewHeight / bmHeight;
			// The smaller ratio keeps the whole image visible. Example: view 1080x1920 and image
			// 2000x1000 give scaleX 0.54, scaleY 1.92, scale 0.54. The image becomes 1080x540 with
			// 690 px above and below.
			float scale = Math.min(scaleX, scaleY);
			imageMatrix.setScale(scale, scale);
			
			// Center the image
			float redundantYSpace = viewHeight
					- (scale * bmHeight);
			float redundantXSpace = viewWidth
					- (scale * bmWidth);
			redundantYSpace /= 2;
			redundantXSpace /= 2;
			imageMatrix.postTranslate(redundantXSpace, redundantYSpace);
			// Equals the scaled image size, 1080x540 in the example above.
			contentWidth = viewWidth - (2 * redundantXSpace);
			contentHeight = viewHeight - (2 * redundantYSpace);
			setImageMatrix(imageMatrix);
		}
		fixTranslation();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// A new image is fitted at the next measure, even when the view size stays the same.
		prevViewWidth = prevViewHeight = 0;
	}

	//thiết lập mức thu phóng tối đa
	public void setMaxZoom(float max) {
		maxScale = max;
	}

	private class ScaleListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			touchMode = TOUCH_ZOOM;
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			float mScaleFactor = detector.getScaleFactor();
			// orgScale keeps the earlier scale so a clamped factor can be recomputed. Example: at
			// 2.5 with max 3, a factor of 1.5 becomes 3 / 2.5 = 1.2.
			float orgScale = prevScale;
			prevScale *= mScaleFactor;
			if (prevScale > maxScale) {
				prevScale = maxScale;
				mScaleFactor = maxScale / orgScale;
			} else if (prevScale < minScale) {
				prevScale = minScale;
				mScaleFactor = minScale / orgScale;
			}
			// While either side still fits inside the view, zoom around the view centre. Once both
			// sides overflow, zoom around the fingers.
			if (contentWidth * prevScale <= viewWidth
					|| contentHeight * prevScale <= viewHeight)
				imageMatrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2,
						viewHeight / 2);
			else
				imageMatrix.postScale(mScaleFactor, mScaleFactor,
						detector.getFocusX(), detector.getFocusY());
			fixTranslation();
			return true;
		}
	}

}
