/*
 * A single-pass shader that applies saturation, then brightness, then contrast to one input
 * texture. The fields hold the current values, and initShaderHandles looks up the three uniform
 * locations once the program exists. passShaderValues uploads the fields on each pass, so a setter
 * takes effect on the next draw. setParameter and getParameter convert between slider values and
 * shader values with linear mappings.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

public class MyBasicFilter extends BasicFilter {

	private static final String UNIFORM_SATURATION = "u_Saturation";		
	private static final String UNIFORM_CONTRAST = "u_Contrast";
	private static final String UNIFORM_BRIGHTNESS = "u_Brightness";
	private float brightness = 0.0f;
	private float contrast = 1.0f;
	private float saturation = 1.0f;
	private int contrastHandle;
	private int brightnessHandle;
	private int saturationHandle;

	@Override
	public void destroy() {
		super.destroy();
	}

	@Override
	protected String getFragmentShader() {
		return "precision mediump float;\n" +
				"uniform sampler2D u_Texture0;\n" +   	 		
			
				"uniform float u_Saturation;\n" +
				"uniform float u_Contrast;\n" +
				"uniform float u_Brightness;\n" +
				"const vec3 luminanceWeighting = " +
				"vec3(0.2125, 0.7154, 0.0721);\n" +
				"varying vec2 v_TexCoord;\n" +				
				"void main(){\n" +
				"  vec4 lutColor = texture2D(u_Texture0,v_TexCoord);\n" +
				"  if (u_Saturation != 1.0)\n" +
				"  {\n" +
				"   float luminance = dot(lutColor.rgb, luminanceWeighting);\n" +        
				"   vec3 greyScaleColor = vec3(luminance);\n" +
				"   lutColor = vec4(mix(greyScaleColor, lutColor.rgb, " + 
				"u_Saturation), lutColor.a);\n" +
				"  }\n" +       
				"  vec4 br = vec4(u_Brightness, u_Brightness, u_Brightness, 0);\n" +
				"  lutColor = lutColor + br;\n" +
				"  gl_FragColor = vec4(((lutColor.rgb - vec3(0.5)) * u_Contrast + vec3(0.5)), lutColor.a);\n" +
				"}\n";
	}

	@Override
	protected void initShaderHandles() {
		super.initShaderHandles();
		saturationHandle =  GLES20.glGetUniformLocation(programHandle, UNIFORM_SATURATION);
		contrastHandle =  GLES20.glGetUniformLocation(programHandle, UNIFORM_CONTRAST);
		brightnessHandle =  GLES20.glGetUniformLocation(programHandle, UNIFORM_BRIGHTNESS);

	}

	@Override
	protected void passShaderValues() {
		super.passShaderValues();
		GLES20.glUniform1f(saturationHandle, saturation);
		GLES20.glUniform1f(contrastHandle, contrast);
		GLES20.glUniform1f(brightnessHandle, brightness);
	}

	public void setSaturation(float sat) {
		saturation = sat;
	}
	
	public void setContrast(float contrast) {
		this.contrast = contrast;
	}

	public void setBrightness(float brightness) {
		this.brightness = brightness;
	}
	
	
	@Override
	  public void setParameter(  String name, float parameter)
	  {
         if (name.equals(MyMainEffect.BRIGHTNESS))
         {
            // Slider 0 gives -0.3, slider 5 gives 0.0 and slider 10 gives 0.3.
            brightness = -0.3f +0.06f * parameter;
         } 
         if (name.equals(MyMainEffect.SATURATION))
         {
             // Slider 10 gives the neutral 1.0, and slider 0 gives full grey.
             saturation = 0.1f * parameter;
         } 
         if (name.equals(MyMainEffect.CONTRAST))
         {
             // Slider 0 gives 0.5, and the neutral 1.0 needs a slider of about 3.33.
             contrast = 0.5f+0.15f * parameter;
         }        
	    }
	  
	  @Override
	  public float getParameter(String name)
	  {
	  // Each branch inverts its setter; for example, the default brightness 0 reports (0.3 + 0) /
	  // 0.06 = 5, and unknown names return 0.
	  return    name.equals(MyMainEffect.BRIGHTNESS) ? (0.3f+ brightness)/(0.06f):
	  name.equals(MyMainEffect.SATURATION)   ?(saturation)/( 0.1f):
	  name.equals(MyMainEffect.CONTRAST) ? (contrast-0.5f)/(0.15f):		  
		  0;
	    
	  }
	
	
}
