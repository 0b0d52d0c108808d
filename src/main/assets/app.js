// Shared page script: reads values from the activity's subs and runs its actions through the B4A interface.
function $(i){return document.getElementById(i)}
function q(k){var m=new RegExp('[?&]'+k+'=([^&]*)').exec(location.search);if(!m)return '';try{return decodeURIComponent(m[1])}catch(e){return m[1]}}
function call(ui,s,a){var r=a.length>2?B4A.CallSub(s,ui,a[0],a[1],a[2]):a.length>1?B4A.CallSub(s,ui,a[0],a[1]):a.length?B4A.CallSub(s,ui,a[0]):B4A.CallSub(s,ui);return r==null?'':''+r}
function v(s){return call(false,s,[].slice.call(arguments,1))}
function act(s){call(true,s,[].slice.call(arguments,1))}
// "?k" is the query value k, "#id" the value of input id, anything else itself
function args(t){return t?t.split(',').map(function(x){return x[0]=='?'?q(x.slice(1)):x[0]=='#'?$(x.slice(1)).value:x}):[]}
function reload(){setTimeout(function(){location.reload()},500)}
function checked(){return [].slice.call(document.querySelectorAll('input.checkbox_del:checked'))}
function kill(s,k){var c=checked();c.forEach(function(i){v(s,i[k])});return c.length}
function scan(l,p,done){v('scaneoGenera');(function step(){var r=v('dameUno');if(r=='t'||!r)return done();$(l).innerHTML=r;$(p).textContent=v('getProgreso');setTimeout(step,0)})()}
// data-v: text, data-h: HTML, data-w: bar width in %, data-q: query value; data-a: arguments, data-m: "text0|text1|..."
function fill(){[].forEach.call(document.querySelectorAll('[data-v],[data-h],[data-w],[data-q]'),function(e){var d=e.dataset;if(d.q)return e.textContent=q(d.q);var x=call(false,d.v||d.h||d.w,args(d.a));if(d.m){var m=d.m.split('|');if(x in m)x=m[x]}if(d.h)e.innerHTML=x;else if(d.w)e.style.width=x+'%';else e.textContent=x})}
function info(){$('info').innerHTML='Language:getIdioma,Premium:getEsModoPremium,Ads:getMostrarAds,Analytics:getAnalytics,Page:getCurrentPage'.split(',').map(function(p){p=p.split(':');return p[0]+': <b>'+v(p[1])+'</b>'}).join('<br>')}
document.addEventListener('click',function(e){var t=e.target.closest('[data-act],.buttonDel,a.delete');if(!t)return;e.preventDefault();var d=t.dataset;if(!d.act)return act('desintalarPorPaquete',t.getAttribute('name')||t.getAttribute('app'));call(true,d.act,args(d.a));if('r' in d)reload()});
document.addEventListener('DOMContentLoaded',function(){var b=document.body,es=v('getIdioma')=='esp';if(b.className!='m')b.insertAdjacentHTML('beforeend','<p class=nav><button data-act=goBack>'+(es?'Atrás':'Back')+'</button> <button data-act=openMenu>'+(es?'Menú':'Menu')+'</button></p>');if(es)[].forEach.call(document.querySelectorAll('[data-es]'),function(e){e.textContent=e.dataset.es});setTimeout(function(){fill();if($('info'))info();if(window.start)start()},10)});
