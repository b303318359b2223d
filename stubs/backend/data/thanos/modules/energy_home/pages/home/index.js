// energy home page (Weex bundle)
define('@weex-component/home', function (require, exports, module) {
  module.exports = { data: function () { return { title: 'Nearby stations' }; } };
});
bootstrap('@weex-component/home');
