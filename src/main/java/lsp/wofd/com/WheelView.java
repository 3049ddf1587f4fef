/*
 * Draws a five-cell answer wheel and runs a short spin when its centre button is pressed. A touch
 * on the button while it shows "?" picks a random step count and starts RotateCenter. RotateCenter
 * flips the button between "*" and "?" and queues itself again through RefreshHandler every 250 ms
 * until circleCounter reaches runTo. Each onDraw rebuilds all geometry from the view width, then
 * moves the highlighted cell index redCell on while spinning, or draws only the highlighted cell
 * once the spin has ended. Touching the button again afterwards sets runTo to 0, which brings the
 * full wheel back.
 */
package lsp.wofd.com;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

public class WheelView extends View {

    Paint mPaint = new Paint();
    Paint cP = new Paint();
    Paint tp = new Paint();
    Path mPt = new Path();
    Path messPt =new Path(); 
    String buttonText ="?";
    /**
     * Words, cellStartAngle, cellSweepAngle and cellColor are parallel arrays indexed by cell 0 to
     * 4, and the draw loops expect exactly five entries.
     */
    String[] Words = new String[5];
    String top_Messg="";
    String bot_Messg="";
    
    int buttonRadius;
    int blueCircleRadious;
    int radious;
    int borderW;
    int borderColor;
    int centerButtonColor;
    int blueCircleColor;
    int redCellColor;
    
    float cCenterX;
    float cCenterY;
    float recTop;
    float recBot;
    float recLeft;
    float recRight;
    /**
     * Cell angles are in degrees; 64° sweeps placed every 72° leave 8° gaps between cells.
     */
    float[] cellStartAngle= new float[5];
    float[] cellSweepAngle={64,64,64,64,64};
    RectF mOval = new RectF();
    RectF smallOval = new RectF();
    RectF centBut = new RectF();
    RectF messOval = new RectF();
    int[] cellColor = new int[5];
    
    /**
     * circleCounter counts the blink steps taken and runTo is the count to reach. The spin is
     * active while circleCounter < runTo, and runTo == 0 means no answer is shown.
     */
    int circleCounter = 0; 
    int runTo = 0;
    Random generator = new Random();
    /**
     * Index of the highlighted cell, kept in 0..4 by the wrap in onDraw. Its value when the spin
     * stops is the answer left on screen.
     */
    int redCell = 0;
    /**
     * Every spinning redraw clears this flag and every idle redraw sets it again, so touches on
     * the button are ignored during a spin.
     */
    boolean enableBut =true;

    
    public WheelView(Context context) {
    	super(context);
    	setFocusable(true);
    	setPaints();   
    }

    private RefreshHandler mRedrawHandler = new RefreshHandler();
	    
	    // Schedules the next blink step while the wheel is still spinning.
	    class RefreshHandler extends Handler {

	        @Override
	        public void handleMessage(Message msg) {
	        	
	            if(circleCounter < runTo){
	            	RotateCenter();
	            }
	        }

	        public void sleep(long delayMillis) {
	            // Dropping any pending step first keeps at most one message queued, so repeated
	            // calls cannot make the blink run faster.
	            this.removeMessages(0);
	            sendMessageDelayed(obtainMessage(0), delayMillis);
	        }
	    }	    
    
    private void setPaints() {

        mPaint.setAntiAlias(true);

        
        tp.setColor(Color.BLACK);
        tp.setAntiAlias(true);
        tp.setTextSize(18);
        tp.setTypeface(Typeface.SERIF);
        tp.setTextAlign(Align.CENTER);
        
        cP.setAntiAlias(true);
        cP.setStyle(Style.FILL);
        
    }

    /**
     * Even counts show "*" and odd counts show "?", and the counter rises after each step. With
     * runTo = 10, the chain stops when a message arrives with circleCounter already at 10.
     */
    public void RotateCenter() {
        if (circleCounter % 2 == 0) {
            setButtonStar();
            invalidate();
            mRedrawHandler.sleep(250);
        }else{
            setButtonAsk();
            invalidate();
            mRedrawHandler.sleep(250);
        }
        circleCounter++;
    }


    
    @Override
    protected void onDraw(Canvas canvas) {
    	
        int myCanvasWith =getWidth();
        // Geometry comes from the width alone; the height is taken as width + 10, not the view's
        // real height.
        int myCanvasHeight = myCanvasWith + 10;
        SetDrawingMainParm(myCanvasWith, myCanvasHeight);
        canvas.save();
        DrawBaseCircles(canvas);
        canvas.restore();
        
        // Each redraw while spinning, one per 250 ms step of RotateCenter, moves the highlight on
        // to the next cell.
        if(circleCounter< runTo){
        	DrawCells(canvas);
			DrawRedCell(canvas);
			redCell++;
			if (  redCell==5){
				redCell=0;
			}
			enableBut=false;
		}else{
			// runTo == 0 is the idle state, before any spin or after a reset. Otherwise a spin has
			// finished and only the answer cell is drawn.
			if(runTo==0){
				enableBut=true;				
				DrawCells(canvas);
				setButtonAsk();
				invalidate(); 
			}else{
				enableBut=true;
				DrawRedCell(canvas);
				setButtonStar();
				invalidate(); 
			}
		}
		DrawCenter(canvas);
		DrawMessage(canvas, top_Messg, 180,180);
		DrawMessage(canvas, bot_Messg, 0,180);
    }


    private void DrawMessage(Canvas canvas, String mMessage, float startAngle, float sweepAngle) {

    	// tp is shared by all text drawing, so each drawer sets its own size and colour before
    	// using it.
    	tp.setTextSize(14);
		tp.setColor(Color.BLACK);
		messPt.rewind();
	    // Messages follow arcs of messOval, 20 px outside the cells. The top text runs from 180°
	    // clockwise over the top to 0°, and the bottom text runs from 0° through the bottom to
	    // 180°.
	    messPt.addArc(messOval, startAngle, sweepAngle);	    
	    canvas.drawTextOnPath(mMessage, messPt, 0.0F, 0.0F, tp);
		
	}

	private void DrawRedCell(Canvas canvas) {
    	tp.setTextSize(14);
		DrawCell(canvas, redCellColor, cellStartAngle[redCell], cellSweepAngle[redCell]);
		// The highlighted cell reuses its own angles and word, drawn in white over solid red.
		DrawWords(canvas, redCell, cellStartAngle[redCell], cellSweepAngle[redCell],Color.WHITE);
	}

	private void DrawCells(Canvas canvas) {
		tp.setTextSize(14);
		for (int i = 0; i <=4; i++) {
			DrawCell(canvas, cellColor[i], cellStartAngle[i], cellSweepAngle[i]);
			DrawWords(canvas, i, cellStartAngle[i], cellSweepAngle[i],Color.BLACK);
		}
	}


	@Override
    public boolean onTouchEvent(MotionEvent event){
    	
    	if(event.getAction() == MotionEvent.ACTION_DOWN){
    		float x = event.getX();
    		float y = event.getY();
		    	// The hit test uses the square around the button, so taps just outside the circle
		    	// near its corners also count.
		    	if (x > centBut.left && x < centBut.right && y > centBut.top && y < centBut.bottom && enableBut) {   			    		 
		    			if(buttonText.contains("?")){
		    				// nextInt(25) returns 0..24, so a spin lasts 10 to 34 steps.
		    				runTo=generator.nextInt(25)+10;
		    				// RotateCenter shows "*" at once and raises circleCounter to 1, but
		    				// the reset below puts it back to 0, so the handler's first step
		    				// repeats the "*" state.
		    				RotateCenter();
		    			}else{   				
		    				// Pressing "*" after a spin clears the answer: with runTo = 0 the next
		    				// redraw shows all cells and the "?" button.
		    				setButtonAsk();
		    				invalidate();
		    				runTo=0;
		    			}
		    		// Only a press that the button takes restarts the counter.
		    		circleCounter = 0;
		    	}
    		}    		    	
	    return  true;
    }
		
	private void DrawCenter(Canvas canvas) {
		
		tp.setTextSize(38);
		mPaint.setColor(blueCircleColor);
	    // Three stacked circles give a blue rim, a grey ring and the coloured face, with radii 40,
	    // 35 and 33 px. The text baseline sits 18 px below the centre.
	    canvas.drawCircle(cCenterX, cCenterY, buttonRadius, mPaint);	    
        mPaint.setColor(borderColor);
        canvas.drawCircle(cCenterX, cCenterY, buttonRadius-borderW, mPaint);	        
        mPaint.setColor(centerButtonColor);
	    canvas.drawCircle(cCenterX, cCenterY, buttonRadius-(borderW+2), mPaint);
	    canvas.drawText(buttonText, cCenterX, cCenterY+18, tp);
	}

	private void DrawWords(Canvas canvas, int wPos, float startAngle, float sweepAngle, int wordColor) {

		tp.setColor(wordColor);
		mPt.rewind();
	    mPt.addArc(smallOval, startAngle,sweepAngle);	    
	    // Words sit on the arc of smallOval, 25 px inside the cell rim, so each one runs along the
	    // outer part of its wedge.
	    canvas.drawTextOnPath(Words[wPos], mPt, 0.0F, 0.0F, tp);
		
	}

	private void DrawCell(Canvas canvas, int color, float startAngle, float sweepAngle) {
		
		// A full grey wedge is drawn first, then the colour wedge 1° narrower on each side, which
		// leaves a thin grey edge on both sides of the cell.
		cP.setColor(borderColor);
	    canvas.drawArc(mOval, startAngle,sweepAngle, true, cP);	    
	    cP.setColor(color );
	    canvas.drawArc(mOval, startAngle+1, sweepAngle-2, true, cP);
	}

	private void SetDrawingMainParm(int myCanvasWith, int myCanvasHeight) {
		
		buttonRadius=40;
        // Example for width 480: height 490, radious 232, centre (240, 275) and blueCircleRadious
        // 227. mOval then spans 18..462 across and 53..497 down, 222 px from the centre each way.
        radious =myCanvasHeight/2-13;
        // Integer division happens before the float conversion, so an odd width loses half a
        // pixel.
        cCenterX = myCanvasWith/2;
        cCenterY = myCanvasWith/2+35;        
        borderW = 5;
        blueCircleRadious=radious-borderW;       
        recTop = cCenterY - blueCircleRadious+borderW;
        recBot = cCenterY + blueCircleRadious-borderW;
        recLeft = cCenterX - blueCircleRadious+borderW;
        recRight = cCenterX + blueCircleRadious-borderW;
        
        borderColor =getResources().getColor(R.color.cool_grey) ;
        centerButtonColor = getResources().getColor(R.color.solid_red);
        blueCircleColor =Color.BLUE;
        redCellColor = getResources().getColor(R.color.solid_red);
        
        cellColor[0] = getResources().getColor(R.color.solid_yellow);
        cellColor[1] = getResources().getColor(R.color.magenta);
        cellColor[2] = getResources().getColor(R.color.siena1);
        cellColor[3] = getResources().getColor(R.color.litghGreen);
        cellColor[4] = getResources().getColor(R.color.litghBlue);
        
        // Cells start at 8° and then every 72°; Android measures angles clockwise from the 3
        // o'clock direction.
        cellStartAngle[0] = 8;
        cellStartAngle[1] = 80;
        cellStartAngle[2] = 152;
        cellStartAngle[3] = 224;
        cellStartAngle[4] = 296;        
               
        mOval.set(recLeft, recTop, recRight, recBot);
        smallOval.set(recLeft+25, recTop+25, recRight-25, recBot-25);
        
        Words[0] = getResources().getString(R.string.Go_for_it);
        Words[1] = getResources().getString(R.string.No_Way);
        Words[2] = getResources().getString(R.string.May_be);
        Words[3] = getResources().getString(R.string.Yes);
        Words[4] = getResources().getString(R.string.Very_doubtful);        

        centBut.set(cCenterX-buttonRadius, cCenterY - buttonRadius, cCenterX+buttonRadius, cCenterY +buttonRadius);
       
        messOval.set(recLeft-20, recTop-20, recRight + 20, recBot +20);
        
        top_Messg =getResources().getString(R.string.Top_Message);
        bot_Messg =getResources().getString(R.string.Bot_Message);
	}

	private void DrawBaseCircles(Canvas canvas) {		
		
	    // Fills the whole canvas on each frame, clearing the previous one, before drawing the grey
	    // outer disc and the blue disc 5 px smaller.
	    canvas.drawColor(getResources().getColor(R.color.brownish));
	    mPaint.setColor(borderColor);      
	    canvas.drawCircle(cCenterX, cCenterY, radious, mPaint);
	    mPaint.setColor(blueCircleColor);
	    canvas.drawCircle(cCenterX, cCenterY, blueCircleRadious , mPaint);
	}

	private void setButtonStar() {
			buttonText="*";
			tp.setTextSize(38);
			centerButtonColor= getResources().getColor(R.color.solid_red);
	}

	private void setButtonAsk() {
		buttonText="?";
		tp.setTextSize(38);
		centerButtonColor= getResources().getColor(R.color.OrangeRed);
	}

}
