// Posterises the picture: each colour channel is rounded to one of a few even levels.
precision mediump float;
uniform sampler2D u_Texture0;
varying vec2 v_TexCoord;
const float levels = 4.0;
void main() {
    vec4 color = texture2D(u_Texture0, v_TexCoord);
    gl_FragColor = vec4(floor(color.rgb * levels + 0.5) / levels, 1.0);
}
